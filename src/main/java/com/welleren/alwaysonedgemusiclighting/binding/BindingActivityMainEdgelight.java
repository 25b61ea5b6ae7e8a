/*
 * Inflates the activity_edgelight layout, or takes a root inflated elsewhere, and stores each
 * required child view under its resource ID in a public final field. Callers then reach the check
 * boxes, custom edge views, image tiles, layouts, seek bars, switches and text views without
 * repeated lookups. Both inflate overloads route into bind, and bind is the only caller of the
 * private constructor, which it reaches only after every lookup has returned a view. A successful
 * result therefore never holds a null field. A layout lacking any ID produces a
 * NullPointerException naming that ID instead of a partly filled object. Beyond these references
 * and the root RelativeLayout returned by getRoot, an instance holds no state.
 */
package com.welleren.alwaysonedgemusiclighting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleren.alwaysonedgemusiclighting.R;
import com.welleren.alwaysonedgemusiclighting.views.CustomEdgeImage;
import com.welleren.alwaysonedgemusiclighting.views.EdgeBorderLightView;
import com.welleren.alwaysonedgemusiclighting.views.SquareEdgeImageView;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Final and implementing ViewBinding, so code written against any ViewBinding can call getRoot on
 * it. All fields are final, set once in the constructor and never reassigned, so an instance is a
 * fixed set of references into one inflated view tree and must be rebuilt with bind if that tree
 * is replaced.
 */
public final class BindingActivityMainEdgelight implements ViewBinding {
    /**
     * Private and exposed only through getRoot; it is the exact View that was passed to bind, held
     * at its RelativeLayout type after the cast at the end of bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The five check boxes are declared, passed to the constructor and looked up in bind in the
     * same order. Keeping field order, parameter order and lookup order aligned is what makes each
     * argument land in the field of the same name.
     */
    @NonNull
    public final CheckBox checkCircle;

    @NonNull
    public final CheckBox checkInfilityU;

    @NonNull
    public final CheckBox checkInfilityV;

    @NonNull
    public final CheckBox checkPreview;

    @NonNull
    public final CheckBox checkRound;

    /**
     * Typed as the app's own EdgeBorderLightView rather than a framework class, so bind assigns
     * the lookup result straight to that subclass. A view of another class carrying this ID fails
     * with ClassCastException at that assignment, not with the missing-view exception.
     */
    @NonNull
    public final EdgeBorderLightView elvColorLight;

    /**
     * Typed as CustomEdgeImage, another app view class, with the same rule: bind checks presence
     * against null, while the class is enforced only by the assignment's cast.
     */
    @NonNull
    public final CustomEdgeImage imgBackground;

    /**
     * The six color tiles share the SquareEdgeImageView type and differ only by ID, so two of them
     * trading places among the constructor arguments would still compile. Only the names in bind's
     * final constructor call keep imgColor1 tied to R.id.imgColor1, and so on.
     */
    @NonNull
    public final SquareEdgeImageView imgColor1;

    @NonNull
    public final SquareEdgeImageView imgColor2;

    @NonNull
    public final SquareEdgeImageView imgColor3;

    @NonNull
    public final SquareEdgeImageView imgColor4;

    @NonNull
    public final SquareEdgeImageView imgColor5;

    @NonNull
    public final SquareEdgeImageView imgColor6;

    /**
     * imgColorBg and imgPhotoBg are plain ImageView references into the live tree, like every
     * field here, so changes made through them act on the displayed views directly and no separate
     * copy exists.
     */
    @NonNull
    public final ImageView imgColorBg;

    /**
     * Typed as CropImageView from the edmodo cropper library, the only field whose class comes
     * from neither the framework nor the app.
     */
    @NonNull
    public final CropImageView imgCrop;

    @NonNull
    public final ImageView imgPhotoBg;

    /**
     * The 29 imgType fields from imgTypeDot to imgTypetree all share the ImageView type, so the
     * compiler cannot catch two of them swapped in the constructor call. Adding one takes a field,
     * a constructor parameter, an assignment, a lookup in bind and an argument, each in the
     * matching position.
     */
    @NonNull
    public final ImageView imgTypeDot;

    @NonNull
    public final ImageView imgTypeHeart;

    @NonNull
    public final ImageView imgTypeLine;

    @NonNull
    public final ImageView imgTypeMoon;

    @NonNull
    public final ImageView imgTypeSnow;

    @NonNull
    public final ImageView imgTypeSun;

    @NonNull
    public final ImageView imgTypeart1;

    @NonNull
    public final ImageView imgTypeart2;

    @NonNull
    public final ImageView imgTypeart3;

    @NonNull
    public final ImageView imgTypeart4;

    @NonNull
    public final ImageView imgTypebird;

    @NonNull
    public final ImageView imgTypeblade;

    @NonNull
    public final ImageView imgTypebutterfly;

    @NonNull
    public final ImageView imgTypechirismis;

    @NonNull
    public final ImageView imgTypeclouds;

    @NonNull
    public final ImageView imgTypedolphin;

    @NonNull
    public final ImageView imgTypedragon;

    @NonNull
    public final ImageView imgTypeemoji;

    @NonNull
    public final ImageView imgTypeflower;

    @NonNull
    public final ImageView imgTypeflowerart1;

    @NonNull
    public final ImageView imgTypeflowerart2;

    @NonNull
    public final ImageView imgTypefoot;

    @NonNull
    public final ImageView imgTypehand;

    @NonNull
    public final ImageView imgTypemoon1;

    @NonNull
    public final ImageView imgTypeskull;

    @NonNull
    public final ImageView imgTypeskull2;

    @NonNull
    public final ImageView imgTypespaceship;

    @NonNull
    public final ImageView imgTypestar;

    @NonNull
    public final ImageView imgTypetree;

    @NonNull
    public final ImageView imgWallpaperBG;

    /**
     * The 13 LinearLayout fields are bound like the others. Because each lookup descends through
     * the whole tree under the root, a view nested inside one of these layouts can still be a
     * separate field alongside its container.
     */
    @NonNull
    public final LinearLayout lnApply;

    @NonNull
    public final LinearLayout lnBack;

    @NonNull
    public final LinearLayout lnBottom;

    @NonNull
    public final LinearLayout lnControl;

    @NonNull
    public final LinearLayout lnControlHole;

    @NonNull
    public final LinearLayout lnControlInfility;

    @NonNull
    public final LinearLayout lnControlNotch;

    @NonNull
    public final LinearLayout lnCrop;

    @NonNull
    public final LinearLayout lnHole;

    @NonNull
    public final LinearLayout lnInfility;

    @NonNull
    public final LinearLayout lnNotch;

    @NonNull
    public final LinearLayout lnPreview;

    @NonNull
    public final LinearLayout lnRound;

    /**
     * The 18 SeekBar fields are stored as found. Nothing here sets their range, progress or
     * listeners, so those stay as the inflated layout left them until other code changes them.
     */
    @NonNull
    public final SeekBar sbCenterX;

    @NonNull
    public final SeekBar sbCenterY;

    @NonNull
    public final SeekBar sbHeightNotch;

    @NonNull
    public final SeekBar sbHoleCorner;

    @NonNull
    public final SeekBar sbHoleRadius;

    @NonNull
    public final SeekBar sbHoleRadiusY;

    @NonNull
    public final SeekBar sbInfilityHeight;

    @NonNull
    public final SeekBar sbInfilityRadius;

    @NonNull
    public final SeekBar sbInfilityRadiusB;

    @NonNull
    public final SeekBar sbInfilityWidth;

    @NonNull
    public final SeekBar sbNotchRadiusBottom;

    @NonNull
    public final SeekBar sbNotchRadiusTop;

    @NonNull
    public final SeekBar sbRadiusBottom;

    @NonNull
    public final SeekBar sbRadiusTop;

    @NonNull
    public final SeekBar sbSize;

    @NonNull
    public final SeekBar sbSpeed;

    @NonNull
    public final SeekBar sbWidthBottom;

    @NonNull
    public final SeekBar sbWidthTop;

    /**
     * Being a ScrollView does not stop bind's search. findViewById recurses through it like
     * through any other ViewGroup.
     */
    @NonNull
    public final ScrollView svControl;

    /**
     * These three use the framework android.widget.Switch. A layout that declares a compat switch
     * class that does not extend Switch under one of these IDs would fail the cast in bind.
     */
    @NonNull
    public final Switch swHole;

    @NonNull
    public final Switch swInfility;

    @NonNull
    public final Switch swNotch;

    /**
     * The seven TextView fields close the list, and txtYesCrop, the last of them, is also the last
     * lookup in bind.
     */
    @NonNull
    public final TextView txtApply;

    @NonNull
    public final TextView txtCorner;

    @NonNull
    public final TextView txtInfilityRadiusB;

    @NonNull
    public final TextView txtMoreType;

    @NonNull
    public final TextView txtNoCrop;

    @NonNull
    public final TextView txtRadiusX;

    @NonNull
    public final TextView txtYesCrop;

    private BindingActivityMainEdgelight(@NonNull RelativeLayout rootView, @NonNull CheckBox checkCircle,
            @NonNull CheckBox checkInfilityU, @NonNull CheckBox checkInfilityV,
            @NonNull CheckBox checkPreview, @NonNull CheckBox checkRound,
            @NonNull EdgeBorderLightView elvColorLight, @NonNull CustomEdgeImage imgBackground,
            @NonNull SquareEdgeImageView imgColor1, @NonNull SquareEdgeImageView imgColor2,
            @NonNull SquareEdgeImageView imgColor3, @NonNull SquareEdgeImageView imgColor4,
            @NonNull SquareEdgeImageView imgColor5, @NonNull SquareEdgeImageView imgColor6,
            @NonNull ImageView imgColorBg, @NonNull CropImageView imgCrop,
            @NonNull ImageView imgPhotoBg, @NonNull ImageView imgTypeDot,
            @NonNull ImageView imgTypeHeart, @NonNull ImageView imgTypeLine,
            @NonNull ImageView imgTypeMoon, @NonNull ImageView imgTypeSnow,
            @NonNull ImageView imgTypeSun, @NonNull ImageView imgTypeart1,
            @NonNull ImageView imgTypeart2, @NonNull ImageView imgTypeart3,
            @NonNull ImageView imgTypeart4, @NonNull ImageView imgTypebird,
            @NonNull ImageView imgTypeblade, @NonNull ImageView imgTypebutterfly,
            @NonNull ImageView imgTypechirismis, @NonNull ImageView imgTypeclouds,
            @NonNull ImageView imgTypedolphin, @NonNull ImageView imgTypedragon,
            @NonNull ImageView imgTypeemoji, @NonNull ImageView imgTypeflower,
            @NonNull ImageView imgTypeflowerart1, @NonNull ImageView imgTypeflowerart2,
            @NonNull ImageView imgTypefoot, @NonNull ImageView imgTypehand,
            @NonNull ImageView imgTypemoon1, @NonNull ImageView imgTypeskull,
            @NonNull ImageView imgTypeskull2, @NonNull ImageView imgTypespaceship,
            @NonNull ImageView imgTypestar, @NonNull ImageView imgTypetree,
            @NonNull ImageView imgWallpaperBG, @NonNull LinearLayout lnApply,
            @NonNull LinearLayout lnBack, @NonNull LinearLayout lnBottom,
            @NonNull LinearLayout lnControl, @NonNull LinearLayout lnControlHole,
            @NonNull LinearLayout lnControlInfility, @NonNull LinearLayout lnControlNotch,
            @NonNull LinearLayout lnCrop, @NonNull LinearLayout lnHole,
            @NonNull LinearLayout lnInfility, @NonNull LinearLayout lnNotch,
            @NonNull LinearLayout lnPreview, @NonNull LinearLayout lnRound,
            @NonNull SeekBar sbCenterX, @NonNull SeekBar sbCenterY, @NonNull SeekBar sbHeightNotch,
            @NonNull SeekBar sbHoleCorner, @NonNull SeekBar sbHoleRadius,
            @NonNull SeekBar sbHoleRadiusY, @NonNull SeekBar sbInfilityHeight,
            @NonNull SeekBar sbInfilityRadius, @NonNull SeekBar sbInfilityRadiusB,
            @NonNull SeekBar sbInfilityWidth, @NonNull SeekBar sbNotchRadiusBottom,
            @NonNull SeekBar sbNotchRadiusTop, @NonNull SeekBar sbRadiusBottom,
            @NonNull SeekBar sbRadiusTop, @NonNull SeekBar sbSize, @NonNull SeekBar sbSpeed,
            @NonNull SeekBar sbWidthBottom, @NonNull SeekBar sbWidthTop, @NonNull ScrollView svControl,
            @NonNull Switch swHole, @NonNull Switch swInfility, @NonNull Switch swNotch,
            @NonNull TextView txtApply, @NonNull TextView txtCorner, @NonNull TextView txtInfilityRadiusB,
            @NonNull TextView txtMoreType, @NonNull TextView txtNoCrop, @NonNull TextView txtRadiusX,
            @NonNull TextView txtYesCrop) {
        // Each parameter goes to the field of the same name. Because the fields are final, Java
        // requires each one to be assigned here exactly once, so forgetting an assignment after
        // adding a field is a compile error rather than a silent null.
        this.rootView = rootView;
        this.checkCircle = checkCircle;
        this.checkInfilityU = checkInfilityU;
        this.checkInfilityV = checkInfilityV;
        this.checkPreview = checkPreview;
        this.checkRound = checkRound;
        this.elvColorLight = elvColorLight;
        this.imgBackground = imgBackground;
        this.imgColor1 = imgColor1;
        this.imgColor2 = imgColor2;
        this.imgColor3 = imgColor3;
        this.imgColor4 = imgColor4;
        this.imgColor5 = imgColor5;
        this.imgColor6 = imgColor6;
        this.imgColorBg = imgColorBg;
        this.imgCrop = imgCrop;
        this.imgPhotoBg = imgPhotoBg;
        this.imgTypeDot = imgTypeDot;
        this.imgTypeHeart = imgTypeHeart;
        this.imgTypeLine = imgTypeLine;
        this.imgTypeMoon = imgTypeMoon;
        this.imgTypeSnow = imgTypeSnow;
        this.imgTypeSun = imgTypeSun;
        this.imgTypeart1 = imgTypeart1;
        this.imgTypeart2 = imgTypeart2;
        this.imgTypeart3 = imgTypeart3;
        this.imgTypeart4 = imgTypeart4;
        this.imgTypebird = imgTypebird;
        this.imgTypeblade = imgTypeblade;
        this.imgTypebutterfly = imgTypebutterfly;
        this.imgTypechirismis = imgTypechirismis;
        this.imgTypeclouds = imgTypeclouds;
        this.imgTypedolphin = imgTypedolphin;
        this.imgTypedragon = imgTypedragon;
        this.imgTypeemoji = imgTypeemoji;
        this.imgTypeflower = imgTypeflower;
        this.imgTypeflowerart1 = imgTypeflowerart1;
        this.imgTypeflowerart2 = imgTypeflowerart2;
        this.imgTypefoot = imgTypefoot;
        this.imgTypehand = imgTypehand;
        this.imgTypemoon1 = imgTypemoon1;
        this.imgTypeskull = imgTypeskull;
        this.imgTypeskull2 = imgTypeskull2;
        this.imgTypespaceship = imgTypespaceship;
        this.imgTypestar = imgTypestar;
        this.imgTypetree = imgTypetree;
        this.imgWallpaperBG = imgWallpaperBG;
        this.lnApply = lnApply;
        this.lnBack = lnBack;
        this.lnBottom = lnBottom;
        this.lnControl = lnControl;
        this.lnControlHole = lnControlHole;
        this.lnControlInfility = lnControlInfility;
        this.lnControlNotch = lnControlNotch;
        this.lnCrop = lnCrop;
        this.lnHole = lnHole;
        this.lnInfility = lnInfility;
        this.lnNotch = lnNotch;
        this.lnPreview = lnPreview;
        this.lnRound = lnRound;
        this.sbCenterX = sbCenterX;
        this.sbCenterY = sbCenterY;
        this.sbHeightNotch = sbHeightNotch;
        this.sbHoleCorner = sbHoleCorner;
        this.sbHoleRadius = sbHoleRadius;
        this.sbHoleRadiusY = sbHoleRadiusY;
        this.sbInfilityHeight = sbInfilityHeight;
        this.sbInfilityRadius = sbInfilityRadius;
        this.sbInfilityRadiusB = sbInfilityRadiusB;
        this.sbInfilityWidth = sbInfilityWidth;
        this.sbNotchRadiusBottom = sbNotchRadiusBottom;
        this.sbNotchRadiusTop = sbNotchRadiusTop;
        this.sbRadiusBottom = sbRadiusBottom;
        this.sbRadiusTop = sbRadiusTop;
        this.sbSize = sbSize;
        this.sbSpeed = sbSpeed;
        this.sbWidthBottom = sbWidthBottom;
        this.sbWidthTop = sbWidthTop;
        this.svControl = svControl;
        this.swHole = swHole;
        this.swInfility = swInfility;
        this.swNotch = swNotch;
        this.txtApply = txtApply;
        this.txtCorner = txtCorner;
        this.txtInfilityRadiusB = txtInfilityRadiusB;
        this.txtMoreType = txtMoreType;
        this.txtNoCrop = txtNoCrop;
        this.txtRadiusX = txtRadiusX;
        this.txtYesCrop = txtYesCrop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the stored reference itself, so repeated calls give the same object for the life
        // of this binding.
        return rootView;
    }

    @NonNull
    public static BindingActivityMainEdgelight inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BindingActivityMainEdgelight inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing true here would make LayoutInflater return parent instead of the new root, and
        // bind would then search parent and cast it to RelativeLayout. Inflating detached keeps
        // the layout's own root as the returned view.
        View root = inflater.inflate(R.layout.activity_edgelight, parent, false);
        if (attachToParent) {
            // Attaching happens before bind runs. If bind then throws for a missing view, root has
            // already been added to parent and stays there.
            parent.addView(root);
        }
        // Every lookup and the cast happen in bind, so both inflate paths and a direct bind call
        // go through one set of checks.
        return bind(root);
    }

    @NonNull
    public static BindingActivityMainEdgelight bind(@NonNull View rootView) {
        // Assigned before each lookup and declared outside the labeled block. That way it survives
        // a break and still holds the ID whose lookup failed when the message is built.
        int id;
        // Every lookup below breaks out of this labeled block as soon as one view is absent. The
        // constructor at the end of the block is therefore only ever reached with all 88 child
        // views found. The line after the block is reached only through a break.
        missingId: {
            // findChildViewById searches the children of rootView and their descendants but not
            // rootView itself, so an ID set on the root element is not matched here. When two
            // descendants share an ID, the first match in the search is bound and the other is
            // never reached.
            id = R.id.checkCircle;
            CheckBox checkCircle = ViewBindings.findChildViewById(rootView, id);
            if (checkCircle == null) {
                break missingId;
            }

            // Trace for a layout without checkInfilityU: checkCircle resolves, id becomes
            // R.id.checkInfilityU, the lookup returns null, and the break skips every remaining
            // lookup. The message then names checkInfilityU even if later views are also absent.
            id = R.id.checkInfilityU;
            CheckBox checkInfilityU = ViewBindings.findChildViewById(rootView, id);
            if (checkInfilityU == null) {
                break missingId;
            }

            id = R.id.checkInfilityV;
            CheckBox checkInfilityV = ViewBindings.findChildViewById(rootView, id);
            if (checkInfilityV == null) {
                break missingId;
            }

            id = R.id.checkPreview;
            CheckBox checkPreview = ViewBindings.findChildViewById(rootView, id);
            if (checkPreview == null) {
                break missingId;
            }

            id = R.id.checkRound;
            CheckBox checkRound = ViewBindings.findChildViewById(rootView, id);
            if (checkRound == null) {
                break missingId;
            }

            id = R.id.elvColorLight;
            // The generic result is assigned to EdgeBorderLightView, so the cast from View is
            // checked here. A mismatched class throws ClassCastException and bypasses the
            // missing-ID message.
            EdgeBorderLightView elvColorLight = ViewBindings.findChildViewById(rootView, id);
            if (elvColorLight == null) {
                break missingId;
            }

            id = R.id.imgBackground;
            CustomEdgeImage imgBackground = ViewBindings.findChildViewById(rootView, id);
            if (imgBackground == null) {
                break missingId;
            }

            id = R.id.imgColor1;
            SquareEdgeImageView imgColor1 = ViewBindings.findChildViewById(rootView, id);
            if (imgColor1 == null) {
                break missingId;
            }

            id = R.id.imgColor2;
            SquareEdgeImageView imgColor2 = ViewBindings.findChildViewById(rootView, id);
            if (imgColor2 == null) {
                break missingId;
            }

            id = R.id.imgColor3;
            SquareEdgeImageView imgColor3 = ViewBindings.findChildViewById(rootView, id);
            if (imgColor3 == null) {
                break missingId;
            }

            id = R.id.imgColor4;
            SquareEdgeImageView imgColor4 = ViewBindings.findChildViewById(rootView, id);
            if (imgColor4 == null) {
                break missingId;
            }

            id = R.id.imgColor5;
            SquareEdgeImageView imgColor5 = ViewBindings.findChildViewById(rootView, id);
            if (imgColor5 == null) {
                break missingId;
            }

            id = R.id.imgColor6;
            SquareEdgeImageView imgColor6 = ViewBindings.findChildViewById(rootView, id);
            if (imgColor6 == null) {
                break missingId;
            }

            id = R.id.imgColorBg;
            ImageView imgColorBg = ViewBindings.findChildViewById(rootView, id);
            if (imgColorBg == null) {
                break missingId;
            }

            id = R.id.imgCrop;
            // A library view is found the same way. The null check catches only absence, never a
            // wrong class.
            CropImageView imgCrop = ViewBindings.findChildViewById(rootView, id);
            if (imgCrop == null) {
                break missingId;
            }

            id = R.id.imgPhotoBg;
            ImageView imgPhotoBg = ViewBindings.findChildViewById(rootView, id);
            if (imgPhotoBg == null) {
                break missingId;
            }

            // The 29 imgType lookups run from here in field order, each assigning to ImageView, so
            // a layout that declares an ImageView subclass under one of these IDs still passes.
            id = R.id.imgTypeDot;
            ImageView imgTypeDot = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeDot == null) {
                break missingId;
            }

            id = R.id.imgTypeHeart;
            ImageView imgTypeHeart = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeHeart == null) {
                break missingId;
            }

            id = R.id.imgTypeLine;
            ImageView imgTypeLine = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeLine == null) {
                break missingId;
            }

            id = R.id.imgTypeMoon;
            ImageView imgTypeMoon = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeMoon == null) {
                break missingId;
            }

            id = R.id.imgTypeSnow;
            ImageView imgTypeSnow = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeSnow == null) {
                break missingId;
            }

            id = R.id.imgTypeSun;
            ImageView imgTypeSun = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeSun == null) {
                break missingId;
            }

            id = R.id.imgTypeart1;
            ImageView imgTypeart1 = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeart1 == null) {
                break missingId;
            }

            id = R.id.imgTypeart2;
            ImageView imgTypeart2 = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeart2 == null) {
                break missingId;
            }

            id = R.id.imgTypeart3;
            ImageView imgTypeart3 = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeart3 == null) {
                break missingId;
            }

            id = R.id.imgTypeart4;
            ImageView imgTypeart4 = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeart4 == null) {
                break missingId;
            }

            id = R.id.imgTypebird;
            ImageView imgTypebird = ViewBindings.findChildViewById(rootView, id);
            if (imgTypebird == null) {
                break missingId;
            }

            id = R.id.imgTypeblade;
            ImageView imgTypeblade = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeblade == null) {
                break missingId;
            }

            id = R.id.imgTypebutterfly;
            ImageView imgTypebutterfly = ViewBindings.findChildViewById(rootView, id);
            if (imgTypebutterfly == null) {
                break missingId;
            }

            id = R.id.imgTypechirismis;
            ImageView imgTypechirismis = ViewBindings.findChildViewById(rootView, id);
            if (imgTypechirismis == null) {
                break missingId;
            }

            id = R.id.imgTypeclouds;
            ImageView imgTypeclouds = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeclouds == null) {
                break missingId;
            }

            id = R.id.imgTypedolphin;
            ImageView imgTypedolphin = ViewBindings.findChildViewById(rootView, id);
            if (imgTypedolphin == null) {
                break missingId;
            }

            id = R.id.imgTypedragon;
            ImageView imgTypedragon = ViewBindings.findChildViewById(rootView, id);
            if (imgTypedragon == null) {
                break missingId;
            }

            id = R.id.imgTypeemoji;
            ImageView imgTypeemoji = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeemoji == null) {
                break missingId;
            }

            id = R.id.imgTypeflower;
            ImageView imgTypeflower = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeflower == null) {
                break missingId;
            }

            id = R.id.imgTypeflowerart1;
            ImageView imgTypeflowerart1 = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeflowerart1 == null) {
                break missingId;
            }

            id = R.id.imgTypeflowerart2;
            ImageView imgTypeflowerart2 = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeflowerart2 == null) {
                break missingId;
            }

            id = R.id.imgTypefoot;
            ImageView imgTypefoot = ViewBindings.findChildViewById(rootView, id);
            if (imgTypefoot == null) {
                break missingId;
            }

            id = R.id.imgTypehand;
            ImageView imgTypehand = ViewBindings.findChildViewById(rootView, id);
            if (imgTypehand == null) {
                break missingId;
            }

            id = R.id.imgTypemoon1;
            ImageView imgTypemoon1 = ViewBindings.findChildViewById(rootView, id);
            if (imgTypemoon1 == null) {
                break missingId;
            }

            id = R.id.imgTypeskull;
            ImageView imgTypeskull = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeskull == null) {
                break missingId;
            }

            id = R.id.imgTypeskull2;
            ImageView imgTypeskull2 = ViewBindings.findChildViewById(rootView, id);
            if (imgTypeskull2 == null) {
                break missingId;
            }

            id = R.id.imgTypespaceship;
            ImageView imgTypespaceship = ViewBindings.findChildViewById(rootView, id);
            if (imgTypespaceship == null) {
                break missingId;
            }

            id = R.id.imgTypestar;
            ImageView imgTypestar = ViewBindings.findChildViewById(rootView, id);
            if (imgTypestar == null) {
                break missingId;
            }

            id = R.id.imgTypetree;
            ImageView imgTypetree = ViewBindings.findChildViewById(rootView, id);
            if (imgTypetree == null) {
                break missingId;
            }

            id = R.id.imgWallpaperBG;
            ImageView imgWallpaperBG = ViewBindings.findChildViewById(rootView, id);
            if (imgWallpaperBG == null) {
                break missingId;
            }

            // Each search descends into children, so a view nested in one of these LinearLayouts
            // is found from rootView without its container being resolved first.
            id = R.id.lnApply;
            LinearLayout lnApply = ViewBindings.findChildViewById(rootView, id);
            if (lnApply == null) {
                break missingId;
            }

            id = R.id.lnBack;
            LinearLayout lnBack = ViewBindings.findChildViewById(rootView, id);
            if (lnBack == null) {
                break missingId;
            }

            id = R.id.lnBottom;
            LinearLayout lnBottom = ViewBindings.findChildViewById(rootView, id);
            if (lnBottom == null) {
                break missingId;
            }

            id = R.id.lnControl;
            LinearLayout lnControl = ViewBindings.findChildViewById(rootView, id);
            if (lnControl == null) {
                break missingId;
            }

            id = R.id.lnControlHole;
            LinearLayout lnControlHole = ViewBindings.findChildViewById(rootView, id);
            if (lnControlHole == null) {
                break missingId;
            }

            id = R.id.lnControlInfility;
            LinearLayout lnControlInfility = ViewBindings.findChildViewById(rootView, id);
            if (lnControlInfility == null) {
                break missingId;
            }

            id = R.id.lnControlNotch;
            LinearLayout lnControlNotch = ViewBindings.findChildViewById(rootView, id);
            if (lnControlNotch == null) {
                break missingId;
            }

            id = R.id.lnCrop;
            LinearLayout lnCrop = ViewBindings.findChildViewById(rootView, id);
            if (lnCrop == null) {
                break missingId;
            }

            id = R.id.lnHole;
            LinearLayout lnHole = ViewBindings.findChildViewById(rootView, id);
            if (lnHole == null) {
                break missingId;
            }

            id = R.id.lnInfility;
            LinearLayout lnInfility = ViewBindings.findChildViewById(rootView, id);
            if (lnInfility == null) {
                break missingId;
            }

            id = R.id.lnNotch;
            LinearLayout lnNotch = ViewBindings.findChildViewById(rootView, id);
            if (lnNotch == null) {
                break missingId;
            }

            id = R.id.lnPreview;
            LinearLayout lnPreview = ViewBindings.findChildViewById(rootView, id);
            if (lnPreview == null) {
                break missingId;
            }

            id = R.id.lnRound;
            LinearLayout lnRound = ViewBindings.findChildViewById(rootView, id);
            if (lnRound == null) {
                break missingId;
            }

            // The SeekBar lookups read nothing from the bars. Each is bound in whatever state the
            // inflated layout gave it.
            id = R.id.sbCenterX;
            SeekBar sbCenterX = ViewBindings.findChildViewById(rootView, id);
            if (sbCenterX == null) {
                break missingId;
            }

            id = R.id.sbCenterY;
            SeekBar sbCenterY = ViewBindings.findChildViewById(rootView, id);
            if (sbCenterY == null) {
                break missingId;
            }

            id = R.id.sbHeightNotch;
            SeekBar sbHeightNotch = ViewBindings.findChildViewById(rootView, id);
            if (sbHeightNotch == null) {
                break missingId;
            }

            id = R.id.sbHoleCorner;
            SeekBar sbHoleCorner = ViewBindings.findChildViewById(rootView, id);
            if (sbHoleCorner == null) {
                break missingId;
            }

            id = R.id.sbHoleRadius;
            SeekBar sbHoleRadius = ViewBindings.findChildViewById(rootView, id);
            if (sbHoleRadius == null) {
                break missingId;
            }

            id = R.id.sbHoleRadiusY;
            SeekBar sbHoleRadiusY = ViewBindings.findChildViewById(rootView, id);
            if (sbHoleRadiusY == null) {
                break missingId;
            }

            id = R.id.sbInfilityHeight;
            SeekBar sbInfilityHeight = ViewBindings.findChildViewById(rootView, id);
            if (sbInfilityHeight == null) {
                break missingId;
            }

            id = R.id.sbInfilityRadius;
            SeekBar sbInfilityRadius = ViewBindings.findChildViewById(rootView, id);
            if (sbInfilityRadius == null) {
                break missingId;
            }

            id = R.id.sbInfilityRadiusB;
            SeekBar sbInfilityRadiusB = ViewBindings.findChildViewById(rootView, id);
            if (sbInfilityRadiusB == null) {
                break missingId;
            }

            id = R.id.sbInfilityWidth;
            SeekBar sbInfilityWidth = ViewBindings.findChildViewById(rootView, id);
            if (sbInfilityWidth == null) {
                break missingId;
            }

            id = R.id.sbNotchRadiusBottom;
            SeekBar sbNotchRadiusBottom = ViewBindings.findChildViewById(rootView, id);
            if (sbNotchRadiusBottom == null) {
                break missingId;
            }

            id = R.id.sbNotchRadiusTop;
            SeekBar sbNotchRadiusTop = ViewBindings.findChildViewById(rootView, id);
            if (sbNotchRadiusTop == null) {
                break missingId;
            }

            id = R.id.sbRadiusBottom;
            SeekBar sbRadiusBottom = ViewBindings.findChildViewById(rootView, id);
            if (sbRadiusBottom == null) {
                break missingId;
            }

            id = R.id.sbRadiusTop;
            SeekBar sbRadiusTop = ViewBindings.findChildViewById(rootView, id);
            if (sbRadiusTop == null) {
                break missingId;
            }

            id = R.id.sbSize;
            SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
            if (sbSize == null) {
                break missingId;
            }

            id = R.id.sbSpeed;
            SeekBar sbSpeed = ViewBindings.findChildViewById(rootView, id);
            if (sbSpeed == null) {
                break missingId;
            }

            id = R.id.sbWidthBottom;
            SeekBar sbWidthBottom = ViewBindings.findChildViewById(rootView, id);
            if (sbWidthBottom == null) {
                break missingId;
            }

            id = R.id.sbWidthTop;
            SeekBar sbWidthTop = ViewBindings.findChildViewById(rootView, id);
            if (sbWidthTop == null) {
                break missingId;
            }

            id = R.id.svControl;
            ScrollView svControl = ViewBindings.findChildViewById(rootView, id);
            if (svControl == null) {
                break missingId;
            }

            id = R.id.swHole;
            Switch swHole = ViewBindings.findChildViewById(rootView, id);
            if (swHole == null) {
                break missingId;
            }

            id = R.id.swInfility;
            Switch swInfility = ViewBindings.findChildViewById(rootView, id);
            if (swInfility == null) {
                break missingId;
            }

            id = R.id.swNotch;
            Switch swNotch = ViewBindings.findChildViewById(rootView, id);
            if (swNotch == null) {
                break missingId;
            }

            id = R.id.txtApply;
            TextView txtApply = ViewBindings.findChildViewById(rootView, id);
            if (txtApply == null) {
                break missingId;
            }

            id = R.id.txtCorner;
            TextView txtCorner = ViewBindings.findChildViewById(rootView, id);
            if (txtCorner == null) {
                break missingId;
            }

            id = R.id.txtInfilityRadiusB;
            TextView txtInfilityRadiusB = ViewBindings.findChildViewById(rootView, id);
            if (txtInfilityRadiusB == null) {
                break missingId;
            }

            id = R.id.txtMoreType;
            TextView txtMoreType = ViewBindings.findChildViewById(rootView, id);
            if (txtMoreType == null) {
                break missingId;
            }

            id = R.id.txtNoCrop;
            TextView txtNoCrop = ViewBindings.findChildViewById(rootView, id);
            if (txtNoCrop == null) {
                break missingId;
            }

            id = R.id.txtRadiusX;
            TextView txtRadiusX = ViewBindings.findChildViewById(rootView, id);
            if (txtRadiusX == null) {
                break missingId;
            }

            // With all IDs present every lookup runs, so reordering the checks changes nothing in
            // a successful bind. Order only decides which ID is reported when several are missing.
            id = R.id.txtYesCrop;
            TextView txtYesCrop = ViewBindings.findChildViewById(rootView, id);
            if (txtYesCrop == null) {
                break missingId;
            }

            // The cast to RelativeLayout comes only after all lookups succeed. A root of another
            // ViewGroup type that contains every ID fails here with ClassCastException rather than
            // with the missing-view exception. Arguments must follow the constructor's parameter
            // order, which the compiler checks only between differing types.
            return new BindingActivityMainEdgelight((RelativeLayout) rootView, checkCircle,
                    checkInfilityU, checkInfilityV, checkPreview, checkRound, elvColorLight,
                    imgBackground, imgColor1, imgColor2, imgColor3, imgColor4, imgColor5, imgColor6,
                    imgColorBg, imgCrop, imgPhotoBg, imgTypeDot, imgTypeHeart, imgTypeLine,
                    imgTypeMoon, imgTypeSnow, imgTypeSun, imgTypeart1, imgTypeart2, imgTypeart3,
                    imgTypeart4, imgTypebird, imgTypeblade, imgTypebutterfly, imgTypechirismis,
                    imgTypeclouds, imgTypedolphin, imgTypedragon, imgTypeemoji, imgTypeflower,
                    imgTypeflowerart1, imgTypeflowerart2, imgTypefoot, imgTypehand, imgTypemoon1,
                    imgTypeskull, imgTypeskull2, imgTypespaceship, imgTypestar, imgTypetree,
                    imgWallpaperBG, lnApply, lnBack, lnBottom, lnControl, lnControlHole,
                    lnControlInfility, lnControlNotch, lnCrop, lnHole, lnInfility, lnNotch,
                    lnPreview, lnRound, sbCenterX, sbCenterY, sbHeightNotch, sbHoleCorner,
                    sbHoleRadius, sbHoleRadiusY, sbInfilityHeight, sbInfilityRadius,
                    sbInfilityRadiusB, sbInfilityWidth, sbNotchRadiusBottom, sbNotchRadiusTop,
                    sbRadiusBottom, sbRadiusTop, sbSize, sbSpeed, sbWidthBottom, sbWidthTop,
                    svControl, swHole, swInfility, swNotch, txtApply, txtCorner, txtInfilityRadiusB,
                    txtMoreType, txtNoCrop, txtRadiusX, txtYesCrop);
        }
        // getResourceName turns the failed ID into its full resource name of the form
        // package:type/entry, so the message names the missing view instead of a raw integer. This
        // local variable shares its name with the block label, which Java allows because labels
        // and variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown to the caller of bind or inflate with no partial binding built. Nothing here
        // catches it, so an activity that binds its layout this way stops at this point when a
        // required view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
