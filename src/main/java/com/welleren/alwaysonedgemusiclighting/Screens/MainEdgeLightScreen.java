/*
 * Edits one edge-lighting theme: a Theme from the launching intent is copied into fields, into
 * working preference keys and into the elvColorLight preview, and from then on every switch,
 * seekbar, colour swatch, shape icon and background button updates the matching field, preference
 * key and preview together. While the ControlWindowManager preference is on, edits also broadcast
 * Action_ChangeWindownManager with a section tag ("Border", "Notch" or "Color") so a
 * window-manager view can reload the keys. Saving goes through a confirmation dialog, and for new
 * themes a name dialog, into functionApply, which copies the working keys to FINISH_ keys, inserts
 * or updates a Themes row, posts a sticky CreateOrUpdateEdgesLight event and finishes. The notch,
 * hole and infility switches turn one another off. onCreate loads data before it attaches any
 * listener, so the initial setProgress and setChecked calls run none of the listener logic.
 */
package com.welleren.alwaysonedgemusiclighting.Screens;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welleren.alwaysonedgemusiclighting.R;
import com.welleren.alwaysonedgemusiclighting.binding.BindingActivityMainEdgelight;
import com.welleren.alwaysonedgemusiclighting.database.DataBaseThemeEdge;
import com.welleren.alwaysonedgemusiclighting.eventBus.CreateOrUpdateEdgesLight;
import com.welleren.alwaysonedgemusiclighting.models.Theme;
import com.welleren.alwaysonedgemusiclighting.utils.Const;
import com.welleren.alwaysonedgemusiclighting.utils.MySharePreferencesEdge;
import com.welleren.alwaysonedgemusiclighting.windowmanager.MyWallpaperWindowEdgeService;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeAds;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.yandex.metrica.YandexMetrica;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class MainEdgeLightScreen extends AppCompatActivity {
    /**
     * Request code passed with the image chooser in chooseImage; onActivityResult acts only on a
     * result that carries it together with RESULT_OK.
     */
    private static final int PICK_IMAGE = 1234;
    /**
     * Key for the named YandexMetrica reporter that records the screen-open event in onCreate and
     * the back-navigation events in onBackPressed.
     */
    private static final String METRICA_API_KEY = "00000000-0000-0000-0000-000000000000";
    /**
     * A builder rather than a dialog: each time onBackPressed runs with checkBack false it calls
     * show() on this builder, which builds and shows a new exit-confirmation dialog from the same
     * title and buttons.
     */
    private AlertDialog.Builder dialogBack;
    /**
     * Name-entry dialog for the create flow. It is shown from the save dialog's confirm button
     * when active is not "update", and its create button saves only once a non-empty name has been
     * typed.
     */
    public Dialog dialogTheme;
    /**
     * Inflated in onCreate before getData runs, because getData and the init methods it calls
     * write straight into these views.
     */
    public BindingActivityMainEdgelight binding;
    public EditText edtTheme;
    /**
     * Ad image and container handed to NativeAds; the preview toggle empties the container when
     * the controls slide away and builds a new NativeAds into these same views when they return.
     */
    ImageView img_native;
    RelativeLayout rl_native_ad;
    private Button txtCancelTheme, txtCreateTheme;
    /**
     * Save confirmation dialog opened by the apply button; its three buttons close it, preview the
     * border full-screen, or continue towards saving.
     */
    public Dialog dialogUpdate;
    private TextView txtTitleUpdate, txtDismissUpdate, txtPreviewUpdate, txtUpdate;
    /**
     * Rebuilt on every pickColor call, so each swatch tap gets a fresh dialog whose confirm
     * listener reads checkColor at the moment the user confirms, not when the dialog opened.
     */
    private ColorPickerDialog.Builder builderColor;
    /**
     * Row id of the theme passed in; updateDatabase matches the Themes row on it, while addTheme
     * ignores it and lets the table assign a new key.
     */
    private int id;

    /**
     * Working copy of the border and cutout geometry. Each field mirrors a preference key of the
     * same meaning, and each listener writes the key and the field before redrawing the preview.
     * speed holds half the speed seekbar's progress.
     */
    public int speed, size, cornerTop, cornerBottom, notchTop, notchRadiusTop, notchRadiusBottom, notchBottom, notchHeight, holeX, holeY, holeRadius, holeRadiusY, holeCorner;
    public int infilityWidth, infilityHeight, infilityTop, infilityBottom;
    /**
     * Gradient colours. Slots 0 to 5 back the six swatches and are saved to preferences and the
     * database; pickColor also writes slot 6 as a copy of slot 0, so the array needs at least
     * seven entries.
     */
    public int[] color;
    /**
     * type is a shape key from the set chooseType recognises, such as "line" or "heart". nameTheme
     * is the title written to the database; it stays empty until the update flow loads it or the
     * name dialog sets it.
     */
    public String type, nameTheme;
    /**
     * When true, onBackPressed leaves without asking; functionApply and the exit dialog's yes
     * button set it.
     */
    public boolean checkBack = false;
    /**
     * Set by the top-width listener after it has moved the bottom width itself. While it is set,
     * the bottom-width listener ignores its callbacks until one reports a value at or above
     * notchBottom.
     */
    public boolean checkBottom = false;
    /**
     * active is "update" when an existing row is edited and anything else when a new one is
     * created. checkColor names the target of the open colour picker: "color1" to "color6", or
     * "colorBG" for the background.
     */
    public String active = "", checkColor = "";
    /**
     * While checkExit is true, onStop broadcasts the stop-live-wallpaper action; only the two exit
     * paths through onBackPressed clear it. checkNotch mirrors the notch switch and the CHECKNOTCH
     * key.
     */
    public boolean checkExit = true, checkNotch = false;
    /**
     * One of "No", "circle" or "round" as set by the hole controls; initHole turns a loaded null
     * into "No".
     */
    public String holeShape;
    /**
     * One of "No", "infilityU" or "infilityV" as set by the infility controls; initInfility turns
     * a loaded null into "No".
     */
    public String infilityShape;
    /**
     * Background mode handed to imgBackground.changeBitmap: the background colour picker sets 0,
     * the wallpaper button 1, and the photo button and the crop confirmation 2.
     */
    public int checkBackground;
    /**
     * colorBg is a "#"-prefixed colour string from the theme or the picker; linkBG is the path of
     * the cropped photo written by saveBitmapToLocal, or whatever the loaded theme held.
     */
    public String colorBg, linkBG;
    /**
     * True after the wallpaper button and false after the photo button. It makes the permission
     * paths redraw the background instead of opening the image chooser, and makes onResume redraw
     * it on every return.
     */
    public boolean checkWallpaper = false;
    /**
     * Request code for the storage permission request; onRequestPermissionsResult acts only on
     * results carrying it.
     */
    private static final int STORAGE_PERMISSION = 56789;
    /**
     * Time in milliseconds of the last click that doubleClick accepted; it starts at 0, so the
     * first guarded click passes.
     */
    private long lastClick = 0;
    /**
     * Opened in init and used only when saving, by addTheme and updateDatabase.
     */
    private DataBaseThemeEdge themeEdgeDataBase;

    /**
     * Builds the screen in a fixed order: the binding first, then getData, which fills the fields
     * and pushes them into views and preferences, then the database and the three dialogs, and the
     * listeners last. Attaching listeners after the initial setProgress and setChecked calls keeps
     * those calls from running the notch width clamping, the switch exclusivity or the broadcasts.
     * setupDialogUpdate reads active to label its title and button, so it must stay after getData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait; the notch and hole seekbar ranges come from the screen width and
        // height read during getData, so they stay valid for the life of the screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = BindingActivityMainEdgelight.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Starts empty so the create flow takes its name from the name dialog; getData replaces it
        // only when active is "update".
        nameTheme = "";
        getData();
        init();
        setupDialogBack();
        setupDialogUpdate();
        setupDialog();
        eventClick();
        eventSeebarNotch();
        eventSeebarHole();
        eventSeekbarInfility();
        eventSeekbarBorder();
        eventClickColor();
        eventChooseType();
        eventBackground();

        // Kept in fields because the preview toggle and the save dialog's preview button empty
        // this container, and the toggle later builds a new NativeAds into the same views.
        rl_native_ad = findViewById(R.id.rl_native_ad);
        img_native = findViewById(R.id.img_native);
        new NativeAds(MainEdgeLightScreen.this, img_native, rl_native_ad);

        // Replaces the process-wide default handler. It reports the message, then hands the
        // exception on to the handler from before the screens' own.
        final Thread.UncaughtExceptionHandler defaultHandler = Const.defaultHandler;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, final Throwable ex) {
                // Sends the exception message both as an event and as an error named "crash"
                // before the earlier handler gets the exception.
                YandexMetrica.reportEvent(ex.getMessage());
                YandexMetrica.reportError("crash", ex.getMessage());
                if (defaultHandler != null) defaultHandler.uncaughtException(t, ex);
            }
        });
        // Records this screen's simple class name as an event each time it is created.
        YandexMetrica.getReporter(this, METRICA_API_KEY).reportEvent(MainEdgeLightScreen.this.getClass().getSimpleName());
    }

    /**
     * Reads the theme from a Serializable "theme" in the "bundle" extra. "active" is a separate
     * extra on the intent itself; without it, active stays empty. Only "update" loads the title
     * and labels the button as update; in every other case the name is asked for when the theme
     * is saved.
     */
    private void getData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        Theme theme = null;
        if (bundle != null) {
            theme = (Theme) bundle.getSerializable("theme");
            // Objects.toString turns a missing "active" extra into "", so the later active.equals
            // calls in setupDialogUpdate, functionApply and the save dialog need no null test.
            active = Objects.toString(intent.getStringExtra("active"), "");
            if (active != null && active.equals("update")) {
                binding.txtApply.setText(getResources().getString(R.string.text_update));
                // Keeping the stored title lets updateDatabase rewrite the row under the same name
                // without showing the name dialog.
                nameTheme = theme.getTitle();
            } else {
                binding.txtApply.setText(getResources().getString(R.string.text_create));
            }
            // Read in both flows, but only updateDatabase uses it, as the WHERE key.
            id = theme.getId();
        }

        // Values are copied as they are, with no range check. The seekbars clamp what they display
        // to the maxima the init methods set, while the fields keep the loaded value until a
        // listener changes it.
        checkNotch = theme.isNotchCheck();
        notchTop = theme.getNotchTop();
        notchBottom = theme.getNotchBottom();
        notchRadiusTop = theme.getNotchRadiusTop();
        notchRadiusBottom = theme.getNotchRadiusBottom();
        notchHeight = theme.getNotchHeight();

        // May be null. startApp stores it under HOLESHARP before initHole replaces null with "No",
        // and applyBorderLiveWallpaper falls back to "No" when that key is missing.
        holeShape = theme.getHoleShape();
        holeX = theme.getHoleX();
        holeY = theme.getHoleY();
        holeRadius = theme.getHoleRadiusX();
        holeRadiusY = theme.getHoleRadiusY();
        holeCorner = theme.getHoleCorner();

        // May also be null. initInfility replaces the field with "No", but the INFILITYSHARP key
        // keeps null until an infility control writes it, and applyBorderLiveWallpaper copies it
        // to its FINISH_ key as read.
        infilityShape = theme.getInfilityShape();
        infilityWidth = theme.getInfilityWidth();
        infilityHeight = theme.getInfilityHeight();
        infilityTop = theme.getInfilityRadiusTop();
        infilityBottom = theme.getInfilityRadiusBottom();

        size = theme.getSize();
        speed = theme.getSpeed();
        cornerTop = theme.getCornerTop();
        cornerBottom = theme.getCornerBottom();
        // pickColor later writes into the array returned here, slot 6 included.
        color = theme.getColor();
        type = theme.getShape();

        // 0 for a plain colour, 1 for wallpaper, 2 for a saved photo, the same modes the
        // background buttons set.
        checkBackground = theme.getCheckBackground();
        colorBg = theme.getColorBg();
        linkBG = theme.getLinkBg();

        // startApp writes every loaded value to its working preference key first, so a theme saved
        // without any edit still has all its values in place for applyBorderLiveWallpaper and
        // applyBackgroundLiveWallpaper to copy. The init calls then set the controls and the
        // preview; initColor and initType also write their own keys.
        startApp();
        initColor();
        initType();
        initNotch();
        initHole();
        initInfility();
        initBorder();
    }

    /**
     * Paints the six swatches, stores the colours as "#RRGGBB" strings under COLOR1 to COLOR6 and
     * hands the whole array to the preview. convertIntToString drops alpha, so 0x80FF0000 is shown
     * on its swatch and stored as opaque "#FF0000".
     */
    private void initColor() {
        binding.imgColor1.setBackgroundColor(Color.parseColor(convertIntToString(color[0])));
        binding.imgColor2.setBackgroundColor(Color.parseColor(convertIntToString(color[1])));
        binding.imgColor3.setBackgroundColor(Color.parseColor(convertIntToString(color[2])));
        binding.imgColor4.setBackgroundColor(Color.parseColor(convertIntToString(color[3])));
        binding.imgColor5.setBackgroundColor(Color.parseColor(convertIntToString(color[4])));
        binding.imgColor6.setBackgroundColor(Color.parseColor(convertIntToString(color[5])));
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.COLOR1, convertIntToString(color[0]));
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.COLOR2, convertIntToString(color[1]));
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.COLOR3, convertIntToString(color[2]));
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.COLOR4, convertIntToString(color[3]));
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.COLOR5, convertIntToString(color[4]));
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.COLOR6, convertIntToString(color[5]));
        // The preview receives the int array itself, alpha included, not the strings written
        // above.
        binding.elvColorLight.changeColor(color);
    }

    /**
     * Sets the four border seekbars and the preview from the loaded size, speed and corner radii.
     */
    private void initBorder() {
        binding.sbSize.setProgress(size);
        // The speed seekbar runs at twice the stored value: speed 7 becomes progress 14, and the
        // speed listener divides by 2 to get 7 back.
        binding.sbSpeed.setProgress(speed * 2);
        binding.sbRadiusTop.setProgress(cornerTop);
        binding.sbRadiusBottom.setProgress(cornerBottom);

        binding.elvColorLight.changeSize(size);
        binding.elvColorLight.changeSpeed(speed);
        binding.elvColorLight.changeBorder(cornerTop, cornerBottom);
    }

    /**
     * Applies type everywhere it lives: the icon highlight, the preview, the SHAPE preference and,
     * when ControlWindowManager is on, a broadcast tagged "Border" so the window-manager view
     * reloads. It runs once at load and again from every shape icon's click.
     */
    public void initType() {
        chooseType(type);
        binding.elvColorLight.changeType(type);
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.SHAPE, type);

        if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, this)) {
            Intent intent = new Intent(Const.Action_ChangeWindownManager);
            intent.putExtra("ControlWindow", "Border");
            sendBroadcast(intent);
        }
    }

    /**
     * Resets all 29 shape icons to white, then tints teal the one whose key equals shape. Two keys
     * differ from their icon names: "flowerart" lights imgTypeflower and "chrismistree" lights
     * imgTypechirismis. A key with no branch leaves every icon white.
     */
    private void chooseType(String shape) {
        binding.imgTypeLine.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypeDot.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypeHeart.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypeSun.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypeMoon.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypeSnow.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypeflower.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypebird.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypemoon1.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypeflowerart1.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypeflowerart2.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypedolphin.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypetree.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypeemoji.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypeclouds.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypechirismis.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypeskull.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypebutterfly.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypedragon.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypehand.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypefoot.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypespaceship.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypestar.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypeblade.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypeart1.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypeart2.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypeart3.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypeart4.setColorFilter(ContextCompat.getColor(this, R.color.app_white));
        binding.imgTypeskull2.setColorFilter(ContextCompat.getColor(this, R.color.app_white));

        if (shape.equals("line")) {
            binding.imgTypeLine.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("heart")) {
            binding.imgTypeHeart.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("dot")) {
            binding.imgTypeDot.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("sun")) {
            binding.imgTypeSun.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("moon")) {
            binding.imgTypeMoon.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("snow")) {
            binding.imgTypeSnow.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("flowerart")) {
            binding.imgTypeflower.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("bird")) {
            binding.imgTypebird.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("moon1")) {
            binding.imgTypemoon1.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("flowerart1")) {
            binding.imgTypeflowerart1.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("flowerart2")) {
            binding.imgTypeflowerart2.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("dolphin")) {
            binding.imgTypedolphin.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("tree")) {
            binding.imgTypetree.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("emoji")) {
            binding.imgTypeemoji.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("clouds")) {
            binding.imgTypeclouds.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("chrismistree")) {
            binding.imgTypechirismis.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("skull")) {
            binding.imgTypeskull.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("butterfly")) {
            binding.imgTypebutterfly.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("dragon")) {
            binding.imgTypedragon.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("hand")) {
            binding.imgTypehand.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("foot")) {
            binding.imgTypefoot.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("spaceship")) {
            binding.imgTypespaceship.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("star")) {
            binding.imgTypestar.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("blade")) {
            binding.imgTypeblade.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("art1")) {
            binding.imgTypeart1.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("art2")) {
            binding.imgTypeart2.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("art3")) {
            binding.imgTypeart3.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("art4")) {
            binding.imgTypeart4.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        } else if (shape.equals("skull2")) {
            binding.imgTypeskull2.setColorFilter(ContextCompat.getColor(this, R.color.teal_200));
        }
    }

    /**
     * Sets the notch switch, the ranges and positions of the five notch seekbars and the preview
     * from the fields, and leaves the notch controls visible only when checkNotch is true.
     */
    private void initNotch() {
        binding.swNotch.setChecked(checkNotch);
        binding.lnControlNotch.setVisibility(View.VISIBLE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Both width bars run from 0 to half the screen width less 200 pixels: on a
        // 1080-pixel-wide screen, 540 - 200 = 340.
        int max = displayMetrics.widthPixels / 2 - 200;
        binding.sbWidthTop.setMax(max);
        binding.sbWidthBottom.setMax(max);
        binding.sbHeightNotch.setMax(150);

        // Runs before any listener is attached, so the clamping in the width listeners does not
        // touch loaded values; a loaded width above the new maximum only shows clamped.
        binding.sbWidthTop.setProgress(notchTop);
        binding.sbWidthBottom.setProgress(notchBottom);
        binding.sbNotchRadiusTop.setProgress(notchRadiusTop);
        binding.sbNotchRadiusBottom.setProgress(notchRadiusBottom);
        binding.sbHeightNotch.setProgress(notchHeight);

        if (!checkNotch) {
            binding.lnControlNotch.setVisibility(View.GONE);
        } else {
            binding.lnControlNotch.setVisibility(View.VISIBLE);
        }

        binding.elvColorLight.changeNotch(checkNotch, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
    }

    /**
     * Matches the hole switch, the shape boxes and the seekbars to holeShape. A null shape becomes
     * "No" without changing any view, so the switch and boxes keep their layout state. A shape
     * other than "circle" or "round" turns the switch on without choosing a box.
     */
    private void initHole() {
        if (holeShape == null) {
            holeShape = "No";
        } else if (holeShape.equals("No")) {
            binding.swHole.setChecked(false);
            binding.lnControlHole.setVisibility(View.GONE);
            if (binding.checkRound.isChecked()) {
                binding.checkRound.setChecked(false);
            }
            binding.lnRound.setVisibility(View.GONE);
            binding.checkCircle.setChecked(true);
        } else {
            binding.swHole.setChecked(true);
            binding.lnControlHole.setVisibility(View.VISIBLE);
            // Circle mode uses one radius, so the round-only row and the corner controls are
            // hidden and the first bar is labelled as a radius.
            if (holeShape.equals("circle")) {
                binding.txtRadiusX.setText(getResources().getString(R.string.txt_hole_radius));
                binding.checkCircle.setChecked(true);
                binding.checkRound.setChecked(false);
                binding.lnRound.setVisibility(View.GONE);
                binding.txtCorner.setVisibility(View.GONE);
                binding.sbHoleCorner.setVisibility(View.GONE);
            } else if (holeShape.equals("round")) {
                binding.txtRadiusX.setText(getResources().getString(R.string.hole_width));
                binding.lnRound.setVisibility(View.VISIBLE);
                binding.txtCorner.setVisibility(View.VISIBLE);
                binding.sbHoleCorner.setVisibility(View.VISIBLE);
                binding.checkCircle.setChecked(false);
                binding.checkRound.setChecked(true);
            }
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // Centre bars span 0 to the display width and height, so holeX and holeY are screen pixel
        // coordinates.
        binding.sbCenterX.setMax(width);
        binding.sbCenterX.setProgress(holeX);
        binding.sbCenterY.setMax(height);
        binding.sbCenterY.setProgress(holeY);
        // Radius bars top out at 200 and the corner bar at 70; each max is set before its
        // progress, so the loaded value is clamped to the new range on display.
        binding.sbHoleRadius.setMax(200);
        binding.sbHoleRadiusY.setMax(200);
        binding.sbHoleRadiusY.setProgress(holeRadiusY);
        binding.sbHoleRadius.setProgress(holeRadius);
        binding.sbHoleCorner.setMax(70);
        binding.sbHoleCorner.setProgress(holeCorner);

        binding.elvColorLight.changeHole(holeShape, holeX, holeY, holeRadius, holeRadiusY, holeCorner);
    }

    /**
     * Same pattern as initHole for the infility cutout: null becomes "No" without touching views,
     * "No" turns the switch off and checks U, and "infilityU" or "infilityV" turn it on with the
     * matching box checked.
     */
    private void initInfility() {
        if (infilityShape == null) {
            infilityShape = "No";
        } else if (infilityShape.equals("No")) {
            binding.swInfility.setChecked(false);
            binding.lnControlInfility.setVisibility(View.GONE);
            if (binding.checkInfilityV.isChecked()) {
                binding.checkInfilityV.setChecked(false);
            }
            binding.checkInfilityU.setChecked(true);
        } else {
            binding.swInfility.setChecked(true);
            binding.lnControlInfility.setVisibility(View.VISIBLE);
            // The U shape has no bottom radius, so its label and seekbar are hidden; V shows them
            // again.
            if (infilityShape.equals("infilityU")) {
                binding.txtInfilityRadiusB.setVisibility(View.GONE);
                binding.sbInfilityRadiusB.setVisibility(View.GONE);
                binding.checkInfilityU.setChecked(true);
                binding.checkInfilityV.setChecked(false);
            } else if (infilityShape.equals("infilityV")) {
                binding.checkInfilityU.setChecked(false);
                binding.checkInfilityV.setChecked(true);
                binding.txtInfilityRadiusB.setVisibility(View.VISIBLE);
                binding.sbInfilityRadiusB.setVisibility(View.VISIBLE);
            }
        }

        // Fixed ranges: width 0 to 150, height and both radii 0 to 100.
        binding.sbInfilityWidth.setMax(150);
        binding.sbInfilityHeight.setMax(100);
        binding.sbInfilityRadius.setMax(100);
        binding.sbInfilityRadiusB.setMax(100);

        binding.sbInfilityWidth.setProgress(infilityWidth);
        binding.sbInfilityHeight.setProgress(infilityHeight);
        binding.sbInfilityRadius.setProgress(infilityTop);
        binding.sbInfilityRadiusB.setProgress(infilityBottom);

        binding.elvColorLight.changeInfility(infilityShape, infilityWidth, infilityHeight, infilityTop, infilityBottom);
    }

    /**
     * Reports whether any running service carries the given class's full name, scanning every
     * entry getRunningServices returns. Used to decide whether to notify
     * MyWallpaperWindowEdgeService in onStart and onStop and whether startApp and functionApply
     * treat it as active.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wires the preview toggle, the back button, the crop confirm and cancel buttons, and the
     * apply button.
     */
    private void eventClick() {
        binding.checkPreview.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // doubleClick shares one timestamp with the back, apply and background buttons, so
                // a toggle within 500 ms of any accepted click among them is undone by flipping
                // the box back, and nothing slides.
                if (doubleClick()) {
                    binding.checkPreview.setChecked(!b);
                    return;
                }
                // Heights are read at toggle time, so the slide distances follow the sizes as
                // currently laid out.
                int heightPreview = binding.lnPreview.getHeight();
                int heightBottom = binding.lnBottom.getHeight();
                int heightBtnControl = binding.lnControl.getHeight();
                if (b) {
                    // Slides the top panel up and the bottom panel down, each leaving half the
                    // control bar's height on screen. With a 600-pixel preview panel, an 800-pixel
                    // bottom panel and a 120-pixel control bar they end at -540 and +740.
                    move(binding.lnPreview, 0.0f, -heightPreview + heightBtnControl / 2.0f, 500);
                    move(binding.lnBottom, 0.0f, +heightBottom - heightBtnControl / 2.0f, 500);
                    rl_native_ad.removeAllViews();
                    // The control bar becomes INVISIBLE only when the fade ends, so it keeps its
                    // layout space and stays visible while it fades.
                    binding.lnControl.animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            binding.lnControl.setVisibility(View.INVISIBLE);
                        }
                    });
                } else {
                    // Runs the same two slides in reverse, from the hidden offsets back to 0, and
                    // shows the bar before fading it in.
                    move(binding.lnPreview, -heightPreview + heightBtnControl / 2.0f, 0, 500);
                    move(binding.lnBottom, +heightBottom - heightBtnControl / 2.0f, 0, 500);
                    binding.lnControl.setVisibility(View.VISIBLE);
                    new NativeAds(MainEdgeLightScreen.this, img_native, rl_native_ad);
                    // Clearing the listener stops the fade-out's hide-on-end listener from firing
                    // again when this fade-in ends and hiding the bar it just showed.
                    binding.lnControl.animate().alpha(1f).setDuration(500).setListener(null);
                }

            }
        });

        binding.lnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doubleClick()) return;
                // Goes through onBackPressed, so leaving without saving still asks for
                // confirmation.
                onBackPressed();
            }
        });

        binding.txtNoCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the cropper without saving; checkBackground and its preference keep the
                // value 2 that the photo button set, and linkBG stays as it was.
                binding.lnCrop.setVisibility(View.GONE);
            }
        });

        binding.txtYesCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cuts the region inside the crop overlay from the half-size bitmap that
                // onActivityResult loaded.
                Bitmap bitmap = binding.imgCrop.getCroppedImage();

                // An empty crop returns early, leaving the cropper open and nothing changed.
                if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) return;
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.BACKGROUND, 2, MainEdgeLightScreen.this);
                checkBackground = 2;
                // The crop is saved as a JPEG in the cache directory; if saving fails, link is
                // null, and that null is stored and handed to the background view.
                String link = saveBitmapToLocal(bitmap, MainEdgeLightScreen.this);
                MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.BACKGROUNDLINK, link);
                linkBG = link;
                binding.imgBackground.changeBitmap(2, colorBg, linkBG);
                binding.lnCrop.setVisibility(View.GONE);
            }
        });

        // Apply does not save directly: it opens dialogUpdate, whose buttons lead to functionApply
        // or to the name dialog.
        binding.lnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doubleClick()) {
                    return;
                }
                dialogUpdate.show();
            }
        });

    }

    /**
     * Each swatch records its slot in checkColor and opens the picker; the picker's confirm
     * listener reads checkColor to choose which swatch, preference key and array slot to write.
     */
    private void eventClickColor() {
        binding.imgColor1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkColor = "color1";
                pickColor();
            }
        });

        binding.imgColor2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkColor = "color2";
                pickColor();
            }
        });

        binding.imgColor3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkColor = "color3";
                pickColor();
            }
        });

        binding.imgColor4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkColor = "color4";
                pickColor();
            }
        });

        binding.imgColor5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkColor = "color5";
                pickColor();
            }
        });

        binding.imgColor6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkColor = "color6";
                pickColor();
            }
        });
    }

    /**
     * Writes the bitmap at JPEG quality 100 to the app's cache directory under the current time in
     * milliseconds plus ".jpg", and returns the file's absolute path. Any exception is printed and
     * turns the result into null. Two saves in the same millisecond share one name, so the second
     * overwrites the first.
     */
    public String saveBitmapToLocal(Bitmap bitmap, Context context) {
        try {
            final File dir = context.getCacheDir();
            final long timeCurrent = Calendar.getInstance().getTimeInMillis();
            File file = new File(dir, timeCurrent + ".jpg");
            // FileOutputStream creates a missing file itself; this step only creates it up front
            // when no file of that name exists yet.
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens the theme database at version 1 and raises a counter every time the screen is created.
     * Custom can open this screen before any theme list has created the table, so it is made here
     * too, with the lists' columns.
     */
    private void init() {
        // Opens "ThemeDataBase" at version 1 through DataBaseThemeEdge.
        themeEdgeDataBase = new DataBaseThemeEdge(this, "ThemeDataBase", null, 1);
        // The column order here fixes the positional VALUES list in addTheme: Id, title, speed,
        // size, two corners, six colours, shape, the three background columns, notch, hole and
        // infility values, and readymade last. A change to one needs the same change to the other.
        themeEdgeDataBase.queryData("CREATE TABLE IF NOT EXISTS Themes(Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, speed INTEGER, size INTEGER," +
                "cornerTop INTEGER, cornerBottom INTEGER, color1 TEXT, color2 TEXT, color3 TEXT, color4 TEXT, color5 TEXT, color6 TEXT, shape TEXT, checkBackground INTEGER, colorBg TEXT, linkBg TEXT, " +
                "notchTop INTEGER, notchBottom INTEGER, notchHeight INTEGER, notchRadiusBottom INTEGER, notchRadiusTop INTEGER, notchCheck INTEGER, " +
                "holeX INTEGER, holeY INTEGER, holeRadiusX INTEGER, holeRadiusY INTEGER, holeCorner INTEGER, holeShape TEXT, " +
                "infilityWidth INTEGER, infilityHeight INTEGER, infilityRadiusTop INTEGER, infilityRadiusBottom INTEGER, infilityShape TEXT, " +
                "readymade INTEGER)");
        // Read, add one, write back: the counter grows by one each time this screen is created.
        int timeCounterRate = MySharePreferencesEdge.getInt(MySharePreferencesEdge.TIME_COUNTER_RATE, this);
        timeCounterRate++;
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.TIME_COUNTER_RATE, timeCounterRate, this);
    }

    /**
     * Copies every loaded field into its working preference key, redraws the background and, if
     * MyWallpaperWindowEdgeService is running, broadcasts "All" so the window-manager view reloads
     * everything at once. Unlike the per-control broadcasts, this one does not check
     * ControlWindowManager.
     */
    private void startApp() {
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.SIZE, size, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.RADIUSTOP, cornerTop, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.RADIUSBOTTOM, cornerBottom, this);

        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHTOP, notchTop, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHRADIUSTOP, notchRadiusTop, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHRADIUSBOTTOM, notchRadiusBottom, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHBOTTOM, notchBottom, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHHEIGHT, notchHeight, this);

        MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLEX, holeX, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLEY, holeY, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLERADIUS, holeRadius, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLERADIUSY, holeRadiusY, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLECORNER, holeCorner, this);

        MySharePreferencesEdge.setInt(MySharePreferencesEdge.INFILITYWIDTH, infilityWidth, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.INFILITYHEIGHT, infilityHeight, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.INFILITYRADIUS, infilityTop, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.INFILITYRADIUSB, infilityBottom, this);

        // HOLESHARP and INFILITYSHARP hold the hole and infility shape strings, which may still be
        // null at this point because initHole and initInfility have not run yet.
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.HOLESHARP, holeShape);
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.INFILITYSHARP, infilityShape);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.SPEED, speed, this);
        MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.CHECKNOTCH, checkNotch, this);
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.SHAPE, type);


        // Background mode, colour and photo path are stored together, then drawn by imgBackground
        // with the same three values.
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.BACKGROUND, checkBackground, this);
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.BACKGROUNDCOLOR, colorBg);
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.BACKGROUNDLINK, linkBG);
        binding.imgBackground.changeBitmap(checkBackground, colorBg, linkBG);

        if (isMyServiceRunning(MyWallpaperWindowEdgeService.class)) {
            Intent intent = new Intent(Const.Action_ChangeWindownManager);
            intent.putExtra("ControlWindow", "All");
            sendBroadcast(intent);
        }
    }

    @Override
    public void onResume() {
        // With the wallpaper option chosen, the background view is redrawn on every resume, before
        // super.onResume runs.
        if (checkWallpaper) {
            binding.imgBackground.changeBitmap(checkBackground, colorBg, linkBG);
        }
        super.onResume();
        // Points the interstitial helper's context at this activity each time it comes to the
        // front.
        IntertialAds.newContext = MainEdgeLightScreen.this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tells a running service that the app is in the foreground; onStop sends false. Nothing
        // is sent while the service is not running.
        if (isMyServiceRunning(MyWallpaperWindowEdgeService.class)) {
            listenerAppRunning(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Broadcasts the stop-live-wallpaper action whenever the screen stops with checkExit still
        // true: when it goes to the background, or when functionApply finishes it, since that path
        // does not clear the flag. Only the two back-navigation exits clear it.
        if (checkExit) {
            Intent intent = new Intent(Const.Action_SetLiveWallpaper);
            intent.putExtra(Const.Action_StopLiveWallpaper, "run");
            sendBroadcast(intent);
        }
        if (isMyServiceRunning(MyWallpaperWindowEdgeService.class)) {
            listenerAppRunning(false);
        }
    }

    /**
     * Copies the working border, colour, notch, hole and infility keys to their FINISH_
     * counterparts. Values come from preferences, not fields, so they are whatever startApp or the
     * last listener wrote. Missing colours fall back to six fixed hex strings and a missing hole
     * shape to "No"; the infility shape is copied as read, null included.
     */
    private void applyBorderLiveWallpaper() {
        String color1_s = MySharePreferencesEdge.getString(MySharePreferencesEdge.COLOR1, this);
        String color2_s = MySharePreferencesEdge.getString(MySharePreferencesEdge.COLOR2, this);
        String color3_s = MySharePreferencesEdge.getString(MySharePreferencesEdge.COLOR3, this);
        String color4_s = MySharePreferencesEdge.getString(MySharePreferencesEdge.COLOR4, this);
        String color5_s = MySharePreferencesEdge.getString(MySharePreferencesEdge.COLOR5, this);
        String color6_s = MySharePreferencesEdge.getString(MySharePreferencesEdge.COLOR6, this);
        color1_s = color1_s == null ? "#EB1111" : color1_s;
        color2_s = color2_s == null ? "#1A11EB" : color2_s;
        color3_s = color3_s == null ? "#EB11DA" : color3_s;
        color4_s = color4_s == null ? "#11D6EB" : color4_s;
        color5_s = color5_s == null ? "#EBDA11" : color5_s;
        color6_s = color6_s == null ? "#11EB37" : color6_s;

        // SPEED holds the halved value, as written by startApp and the speed listener.
        int speed = MySharePreferencesEdge.getInt(MySharePreferencesEdge.SPEED, this);
        int size = MySharePreferencesEdge.getInt(MySharePreferencesEdge.SIZE, this);
        int radiusTop = MySharePreferencesEdge.getInt(MySharePreferencesEdge.RADIUSTOP, this);
        int radiusBottom = MySharePreferencesEdge.getInt(MySharePreferencesEdge.RADIUSBOTTOM, this);

        boolean checkNotch = MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.CHECKNOTCH, this);
        int notchTop = MySharePreferencesEdge.getInt(MySharePreferencesEdge.NOTCHTOP, this);
        int notchRadiusTop = MySharePreferencesEdge.getInt(MySharePreferencesEdge.NOTCHRADIUSTOP, this);
        int notchRadiusBottom = MySharePreferencesEdge.getInt(MySharePreferencesEdge.NOTCHRADIUSBOTTOM, this);
        int notchBottom = MySharePreferencesEdge.getInt(MySharePreferencesEdge.NOTCHBOTTOM, this);
        int notchHeight = MySharePreferencesEdge.getInt(MySharePreferencesEdge.NOTCHHEIGHT, this);

        String holeShape_s = MySharePreferencesEdge.getString(MySharePreferencesEdge.HOLESHARP, this);
        holeShape_s = holeShape_s == null ? "No" : holeShape_s;
        int holeX = MySharePreferencesEdge.getInt(MySharePreferencesEdge.HOLEX, this);
        int holeY = MySharePreferencesEdge.getInt(MySharePreferencesEdge.HOLEY, this);
        int holeRadius = MySharePreferencesEdge.getInt(MySharePreferencesEdge.HOLERADIUS, this);
        int holeRadiusY = MySharePreferencesEdge.getInt(MySharePreferencesEdge.HOLERADIUSY, this);
        int holeCorner = MySharePreferencesEdge.getInt(MySharePreferencesEdge.HOLECORNER, this);

        String infilityShape_s = MySharePreferencesEdge.getString(MySharePreferencesEdge.INFILITYSHARP, this);
        int infilityWidth = MySharePreferencesEdge.getInt(MySharePreferencesEdge.INFILITYWIDTH, this);
        int infilityHeight = MySharePreferencesEdge.getInt(MySharePreferencesEdge.INFILITYHEIGHT, this);
        int infilityTop = MySharePreferencesEdge.getInt(MySharePreferencesEdge.INFILITYRADIUS, this);
        int infilityBottom = MySharePreferencesEdge.getInt(MySharePreferencesEdge.INFILITYRADIUSB, this);

        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_SIZE, size, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_RADIUSTOP, radiusTop, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_RADIUSBOTTOM, radiusBottom, this);

        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_NOTCHTOP, notchTop, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_NOTCHRADIUSTOP, notchRadiusTop, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_NOTCHRADIUSBOTTOM, notchRadiusBottom, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_NOTCHBOTTOM, notchBottom, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_NOTCHHEIGHT, notchHeight, this);

        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_HOLEX, holeX, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_HOLEY, holeY, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_HOLERADIUS, holeRadius, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_HOLERADIUSY, holeRadiusY, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_HOLECORNER, holeCorner, this);

        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_INFILITYWIDTH, infilityWidth, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_INFILITYHEIGHT, infilityHeight, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_INFILITYRADIUS, infilityTop, this);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_INFILITYRADIUSB, infilityBottom, this);

        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_COLOR1, color1_s);
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_COLOR2, color2_s);
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_COLOR3, color3_s);
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_COLOR4, color4_s);
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_COLOR5, color5_s);
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_COLOR6, color6_s);

        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_HOLESHARP, holeShape_s);
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_INFILITYSHARP, infilityShape_s);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_SPEED, speed, this);
        MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.FINISH_CHECKNOTCH, checkNotch, this);
    }

    /**
     * Copies the background mode, background colour, photo path and shape from the working keys to
     * the FINISH_ keys, null values included; functionApply calls it before
     * applyBorderLiveWallpaper.
     */
    private void applyBackgroundLiveWallpaper() {
        int background = MySharePreferencesEdge.getInt(MySharePreferencesEdge.BACKGROUND, this);
        String backgroundcolor_s = MySharePreferencesEdge.getString(MySharePreferencesEdge.BACKGROUNDCOLOR, this);
        String background_s = MySharePreferencesEdge.getString(MySharePreferencesEdge.BACKGROUNDLINK, this);

        String shape_s = MySharePreferencesEdge.getString(MySharePreferencesEdge.SHAPE, MainEdgeLightScreen.this);
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_SHAPE, shape_s);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_BACKGROUND, background, this);
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_BACKGROUNDCOLOR, backgroundcolor_s);
        MySharePreferencesEdge.setString(this, MySharePreferencesEdge.FINISH_BACKGROUNDLINK, background_s);
    }

    /**
     * Handles a picked image: opens the cropper with the aspect ratio from the WIDTH and HEIGHT
     * preferences, then loads the image through Glide and hands a half-size copy to the crop view
     * when it arrives. Any other request code or result code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            // The content URI is handed to Glide as a string.
            String fullPhotoUrl = data.getData().toString();
            binding.lnCrop.setVisibility(View.VISIBLE);
            binding.imgCrop.setShowCropOverlay(true);

            // The ratio comes from two stored integers; nothing in this screen writes them.
            binding.imgCrop.setAspectRatio(MySharePreferencesEdge.getInt(MySharePreferencesEdge.WIDTH, this), MySharePreferencesEdge.getInt(MySharePreferencesEdge.HEIGHT, this));

            Glide.with(this).asBitmap().load(fullPhotoUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Each side is halved and truncated: 4000 × 3001 becomes 2000 × 1500.
                    // getCroppedImage later cuts from this scaled copy, so the saved photo has at
                    // most half the source resolution.
                    binding.imgCrop.setImageBitmap(Bitmap.createScaledBitmap(resource, (int) (resource.getWidth() * 0.5), (int) (resource.getHeight() * 0.5), true));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }

    /**
     * Starts MyWallpaperWindowEdgeService with action "app_running" and the flag under
     * "value_app_running"; startService delivers the intent to the service whether or not it is
     * already running.
     */
    private void listenerAppRunning(boolean value) {
        Intent intent = new Intent(this, MyWallpaperWindowEdgeService.class);
        intent.setAction("app_running");
        intent.putExtra("value_app_running", value);
        startService(intent);
    }

    /**
     * fromY and toY are the start and end translationY values. The animation runs once.
     */
    public void move(final LinearLayout linearLayout, float fromY, float toY, int duration) {
        // Drives setTranslationY frame by frame for duration milliseconds. Translation leaves the
        // layout position unchanged, so the panels slide over their neighbours without a relayout
        // and return exactly to 0.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromY, toY);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                linearLayout.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.setRepeatCount(0);
        valueAnimator.start();
    }

    /**
     * Wires the notch switch and its five seekbars. The two width listeners couple each other and
     * the bottom radius: narrowing the top below the bottom pulls the bottom down to it, widening
     * it shifts the bottom and the radius by the same amount. They adjust fields and keys but do
     * not move the other bars. Every change redraws the preview; the window-manager broadcast
     * waits until the finger lifts.
     */
    private void eventSeebarNotch() {
        binding.swNotch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning the notch on switches off the hole and infility cutouts.
                // setChecked(false) on each switch also runs that switch's own listener, which
                // writes the same "No" state and broadcasts; the lines after repeat that work.
                if (b) {
                    if (binding.swHole.isChecked()) {
                        binding.swHole.setChecked(false);
                        binding.lnControlHole.setVisibility(View.GONE);
                        holeShape = "No";
                        MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.HOLESHARP, holeShape);
                        binding.elvColorLight.changeHole(holeShape, holeX, holeY, holeRadius, holeRadiusY, holeCorner);
                    }
                    if (binding.swInfility.isChecked()) {
                        binding.lnControlInfility.setVisibility(View.GONE);
                        binding.swInfility.setChecked(false);
                        infilityShape = "No";
                        MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.INFILITYSHARP, infilityShape);
                        binding.elvColorLight.changeInfility(infilityShape, infilityWidth, infilityHeight, infilityTop, infilityBottom);
                    }
                    binding.lnControlNotch.setVisibility(View.VISIBLE);
                } else {
                    binding.lnControlNotch.setVisibility(View.GONE);
                }
                // Stored on both branches, so CHECKNOTCH matches the switch after every toggle.
                MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.CHECKNOTCH, b, MainEdgeLightScreen.this);
                checkNotch = b;
                binding.elvColorLight.changeNotch(checkNotch, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
                // The switch broadcasts at once; the notch seekbars only when released.
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });

        binding.sbWidthTop.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Every change marks the hole shape key "No" without touching holeShape or the
                // hole switch.
                MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.HOLESHARP, "No");
                // The previous top width, read before NOTCHTOP is overwritten at the end of this
                // listener; the deltas below depend on that order.
                int oldNotchTop = MySharePreferencesEdge.getInt(MySharePreferencesEdge.NOTCHTOP, MainEdgeLightScreen.this);
                // Values under 50 are ignored: field, key and preview keep the last accepted
                // width, though the bar shows the new position.
                if (i < 50) return;
                // Widening past the bottom width shifts the bottom by the same amount. With an old
                // top of 200, a bottom of 150 and a new top of 220: buff = 220 - (200 - 150) =
                // 170. A negative buff leaves the bottom unchanged.
                if (i > notchBottom) {
                    int buff = i - (oldNotchTop - notchBottom);
                    if (!(buff < 0)) {
                        checkBottom = true;
                        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHBOTTOM, buff, MainEdgeLightScreen.this);
                        notchBottom = buff;
                    }
                } else {
                    // At or below the bottom width the bottom is pulled to the new top: top 120
                    // with bottom 150 makes the bottom 120. Whenever the bottom moves, checkBottom
                    // is set, so the bottom bar, still at its old spot, is ignored until dragged
                    // up to the new value.
                    checkBottom = true;
                    MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHBOTTOM, i, MainEdgeLightScreen.this);
                    notchBottom = i;

                }
                // A top width at or below the bottom radius replaces the radius with the top
                // width.
                if (i <= notchRadiusBottom) {
                    // If the progress actually changes, this runs the bottom-radius listener
                    // synchronously, and that listener sets the preference and the field to the
                    // bottom width. The two lines after it run afterwards, so both end up as i.
                    binding.sbNotchRadiusBottom.setProgress(0);
                    MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHRADIUSBOTTOM, i, MainEdgeLightScreen.this);
                    notchRadiusBottom = i;
                } else {
                    // Otherwise the radius shifts by the same delta as the top: old top 200,
                    // radius 80, new top 220 gives 220 - (200 - 80) = 100. A negative result is
                    // skipped.
                    int buff = i - (oldNotchTop - notchRadiusBottom);
                    if (!(buff < 0)) {
                        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHRADIUSBOTTOM, buff, MainEdgeLightScreen.this);
                        notchRadiusBottom = buff;
                    }
                }
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHTOP, i, MainEdgeLightScreen.this);
                notchTop = i;
                binding.elvColorLight.changeNotch(checkNotch, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Broadcasting on release rather than on each change refreshes the window-manager
                // view once per drag; every seekbar here follows that rule.
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });

        binding.sbWidthBottom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.HOLESHARP, "No");
                // A value at or above the current bottom field clears checkBottom and re-syncs the
                // bar. Example: the top listener set notchBottom to 170 while this bar sat at 150;
                // moves from 150 to 169 are ignored, and reaching 170 resumes normal handling.
                if (i >= notchBottom) {
                    checkBottom = false;
                }
                if (checkBottom) return;

                // Ignored below 50 or above the top width, so this bar never stores a bottom wider
                // than the current top.
                if (i < 50) return;
                if (i > notchTop) return;
                // xử lí radius bottom
                if (i <= notchRadiusBottom) {
                    // If the progress actually changes, this also runs the bottom-radius listener,
                    // whose result the next two lines overwrite with i.
                    binding.sbNotchRadiusBottom.setProgress(0);
                    MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHRADIUSBOTTOM, i, MainEdgeLightScreen.this);
                    notchRadiusBottom = i;
                } else {
                    // Shifts the radius by the bottom width's delta, using the old notchBottom
                    // because the new one is written only afterwards: bottom 150, radius 100, new
                    // bottom 160 gives 160 - (150 - 100) = 110.
                    int buff = i - (notchBottom - notchRadiusBottom);
                    if (!(buff < 0)) {
                        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHRADIUSBOTTOM, buff, MainEdgeLightScreen.this);
                        notchRadiusBottom = buff;
                    }
                }

                MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHBOTTOM, i, MainEdgeLightScreen.this);
                notchBottom = i;
                binding.elvColorLight.changeNotch(checkNotch, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });


        binding.sbHeightNotch.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.HOLESHARP, "No");
                // Notch height goes straight through, within the 0 to 150 range initNotch set.
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHHEIGHT, i, MainEdgeLightScreen.this);
                notchHeight = i;
                binding.elvColorLight.changeNotch(checkNotch, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });

        binding.sbNotchRadiusTop.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.HOLESHARP, "No");
                // The top radius has no coupling to the widths; any progress is stored as is.
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHRADIUSTOP, i, MainEdgeLightScreen.this);
                notchRadiusTop = i;
                binding.elvColorLight.changeNotch(checkNotch, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });

        binding.sbNotchRadiusBottom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.HOLESHARP, "No");
                // The bar is inverted against the bottom width: radius = notchBottom - progress.
                // With a bottom of 150, progress 30 stores 120 and progress 0 stores 150. Progress
                // above notchBottom changes nothing.
                if (i <= notchBottom) {
                    int buff = notchBottom - i;
                    if (!(buff < 0)) {
                        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHRADIUSBOTTOM, buff, MainEdgeLightScreen.this);
                        notchRadiusBottom = buff;
                        binding.elvColorLight.changeNotch(checkNotch, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * Wires the hole switch, the circle and round boxes and the five hole seekbars. Each change
     * updates holeShape or a geometry field together with its key and redraws the preview;
     * broadcasts carry the "Notch" tag, as the infility controls' do.
     */
    private void eventSeebarHole() {

        binding.swHole.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning the hole on clears the notch and infility switches, whose own listeners
                // also run, then starts in circle mode whatever shape was chosen before.
                if (b) {
                    if (binding.swNotch.isChecked()) {
                        binding.lnControlNotch.setVisibility(View.GONE);
                        binding.swNotch.setChecked(false);
                        // The notch listener has already written false here on the setChecked
                        // above; this repeats it for the key, field and preview.
                        MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.CHECKNOTCH, false, MainEdgeLightScreen.this);
                        checkNotch = false;
                        binding.elvColorLight.changeNotch(checkNotch, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
                    }
                    if (binding.swInfility.isChecked()) {
                        binding.swInfility.setChecked(false);
                        binding.lnControlInfility.setVisibility(View.GONE);
                        infilityShape = "No";
                        MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.INFILITYSHARP, infilityShape);
                        binding.elvColorLight.changeInfility(infilityShape, infilityWidth, infilityHeight, infilityTop, infilityBottom);
                    }
                    binding.lnControlHole.setVisibility(View.VISIBLE);
                    if (binding.checkRound.isChecked()) {
                        binding.checkRound.setChecked(false);
                    }
                    binding.lnRound.setVisibility(View.GONE);
                    binding.txtRadiusX.setText(getResources().getString(R.string.Hole_radius));
                    binding.checkCircle.setChecked(true);
                    MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.HOLESHARP, "circle");
                    holeShape = "circle";
                } else {
                    // Turning the hole off keeps all geometry fields; only the shape becomes "No",
                    // so turning it back on restores the same position and size.
                    binding.lnControlHole.setVisibility(View.GONE);
                    MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.HOLESHARP, "No");
                    holeShape = "No";
                }
                binding.elvColorLight.changeHole(holeShape, holeX, holeY, holeRadius, holeRadiusY, holeCorner);
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });

        binding.checkCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click has already toggled the box before this runs; if that unchecked it, it
                // is checked again and nothing else happens, so the two boxes behave like radio
                // buttons that cannot both be off.
                if (!binding.checkCircle.isChecked()) {
                    binding.checkCircle.setChecked(true);
                    return;
                }
                if (binding.checkRound.isChecked()) {
                    binding.checkRound.setChecked(false);
                }
                binding.lnRound.setVisibility(View.GONE);
                binding.txtRadiusX.setText(getResources().getString(R.string.Hole_radius));
                MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.HOLESHARP, "circle");
                holeShape = "circle";
                binding.elvColorLight.changeHole(holeShape, holeX, holeY, holeRadius, holeRadiusY, holeCorner);
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });

        binding.checkRound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same radio behaviour for the round box; choosing it shows the second radius row
                // and the corner controls.
                if (!binding.checkRound.isChecked()) {
                    binding.checkRound.setChecked(true);
                    return;
                }
                if (binding.checkCircle.isChecked()) {
                    binding.checkCircle.setChecked(false);
                }
                binding.lnRound.setVisibility(View.VISIBLE);
                binding.txtCorner.setVisibility(View.VISIBLE);
                binding.sbHoleCorner.setVisibility(View.VISIBLE);
                binding.txtRadiusX.setText(getResources().getString(R.string.Hole_width));
                MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.HOLESHARP, "round");
                holeShape = "round";
                binding.elvColorLight.changeHole(holeShape, holeX, holeY, holeRadius, holeRadiusY, holeCorner);
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });

        binding.sbCenterX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Hole geometry is stored whatever the shape, so values moved while the hole is
                // off are kept for when it is turned on.
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLEX, i, MainEdgeLightScreen.this);
                holeX = i;
                binding.elvColorLight.changeHole(holeShape, holeX, holeY, holeRadius, holeRadiusY, holeCorner);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });

        binding.sbCenterY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLEY, i, MainEdgeLightScreen.this);
                holeY = i;
                binding.elvColorLight.changeHole(holeShape, holeX, holeY, holeRadius, holeRadiusY, holeCorner);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });

        binding.sbHoleRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // In round mode the label set by the boxes calls this bar a width; the same
                // holeRadius field and key serve both shapes.
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLERADIUS, i, MainEdgeLightScreen.this);
                holeRadius = i;
                binding.elvColorLight.changeHole(holeShape, holeX, holeY, holeRadius, holeRadiusY, holeCorner);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });

        binding.sbHoleRadiusY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLERADIUSY, i, MainEdgeLightScreen.this);
                holeRadiusY = i;
                binding.elvColorLight.changeHole(holeShape, holeX, holeY, holeRadius, holeRadiusY, holeCorner);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });
        binding.sbHoleCorner.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.HOLECORNER, i, MainEdgeLightScreen.this);
                holeCorner = i;
                binding.elvColorLight.changeHole(holeShape, holeX, holeY, holeRadius, holeRadiusY, holeCorner);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * Same structure as the hole controls for the infility cutout: the switch clears notch and
     * hole, the U and V boxes act as radio buttons, and four seekbars set width, height and the
     * two radii.
     */
    private void eventSeekbarInfility() {
        binding.swInfility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Switching on starts in U mode, whatever shape was chosen before.
                if (b) {
                    if (binding.swNotch.isChecked()) {
                        binding.lnControlNotch.setVisibility(View.GONE);
                        binding.swNotch.setChecked(false);
                        MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.CHECKNOTCH, false, MainEdgeLightScreen.this);
                        checkNotch = false;
                        binding.elvColorLight.changeNotch(checkNotch, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
                    }
                    if (binding.swHole.isChecked()) {
                        binding.swHole.setChecked(false);
                        binding.lnControlHole.setVisibility(View.GONE);
                        MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.HOLESHARP, "No");
                        binding.lnControlHole.setVisibility(View.GONE);
                        holeShape = "No";
                        binding.elvColorLight.changeHole(holeShape, holeX, holeY, holeRadius, holeRadiusY, holeCorner);
                    }
                    binding.lnControlInfility.setVisibility(View.VISIBLE);
                    MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.INFILITYSHARP, "infilityU");
                    binding.checkInfilityU.setChecked(true);
                    binding.checkInfilityV.setChecked(false);
                    infilityShape = "infilityU";
                } else {
                    binding.lnControlInfility.setVisibility(View.GONE);
                    MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.INFILITYSHARP, "No");
                    infilityShape = "No";
                }
                binding.elvColorLight.changeInfility(infilityShape, infilityWidth, infilityHeight, infilityTop, infilityBottom);
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });

        binding.checkInfilityU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!binding.checkInfilityU.isChecked()) {
                    binding.checkInfilityU.setChecked(true);
                    return;
                }
                if (binding.checkInfilityV.isChecked()) {
                    binding.checkInfilityV.setChecked(false);
                }
                binding.txtInfilityRadiusB.setVisibility(View.GONE);
                binding.sbInfilityRadiusB.setVisibility(View.GONE);
                MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.INFILITYSHARP, "infilityU");
                infilityShape = "infilityU";
                binding.elvColorLight.changeInfility(infilityShape, infilityWidth, infilityHeight, infilityTop, infilityBottom);
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });

        binding.checkInfilityV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!binding.checkInfilityV.isChecked()) {
                    binding.checkInfilityV.setChecked(true);
                    return;
                }
                if (binding.checkInfilityU.isChecked()) {
                    binding.checkInfilityU.setChecked(false);
                }
                binding.txtInfilityRadiusB.setVisibility(View.VISIBLE);
                binding.sbInfilityRadiusB.setVisibility(View.VISIBLE);
                MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.INFILITYSHARP, "infilityV");
                infilityShape = "infilityV";
                binding.elvColorLight.changeInfility(infilityShape, infilityWidth, infilityHeight, infilityTop, infilityBottom);
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });

        binding.sbInfilityWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.INFILITYWIDTH, i, MainEdgeLightScreen.this);
                infilityWidth = i;
                binding.elvColorLight.changeInfility(infilityShape, infilityWidth, infilityHeight, infilityTop, infilityBottom);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });

        binding.sbInfilityHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.INFILITYHEIGHT, i, MainEdgeLightScreen.this);
                infilityHeight = i;
                binding.elvColorLight.changeInfility(infilityShape, infilityWidth, infilityHeight, infilityTop, infilityBottom);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });

        binding.sbInfilityRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.INFILITYRADIUS, i, MainEdgeLightScreen.this);
                infilityTop = i;
                binding.elvColorLight.changeInfility(infilityShape, infilityWidth, infilityHeight, infilityTop, infilityBottom);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });

        binding.sbInfilityRadiusB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The bottom radius is stored even in U mode, where its bar is hidden.
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.INFILITYRADIUSB, i, MainEdgeLightScreen.this);
                infilityBottom = i;
                binding.elvColorLight.changeInfility(infilityShape, infilityWidth, infilityHeight, infilityTop, infilityBottom);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Notch");
                    sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * Speed, size and the two corner radii each go straight to field, key and preview; broadcasts
     * on release carry the "Border" tag.
     */
    private void eventSeekbarBorder() {
        binding.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Integer halving: progress 15 stores speed 7, the same as progress 14.
                i = i / 2;
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.SPEED, i, MainEdgeLightScreen.this);
                speed = i;
                binding.elvColorLight.changeSpeed(speed);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Border");
                    sendBroadcast(intent);
                }
            }
        });

        binding.sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.SIZE, i, MainEdgeLightScreen.this);
                size = i;
                binding.elvColorLight.changeSize(size);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Border");
                    sendBroadcast(intent);
                }
            }
        });

        binding.sbRadiusTop.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.RADIUSTOP, i, MainEdgeLightScreen.this);
                cornerTop = i;
                binding.elvColorLight.changeBorder(cornerTop, cornerBottom);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Border");
                    sendBroadcast(intent);
                }
            }
        });

        binding.sbRadiusBottom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.RADIUSBOTTOM, i, MainEdgeLightScreen.this);
                cornerBottom = i;
                binding.elvColorLight.changeBorder(cornerTop, cornerBottom);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                    Intent intent = new Intent(Const.Action_ChangeWindownManager);
                    intent.putExtra("ControlWindow", "Border");
                    sendBroadcast(intent);
                }
            }
        });


    }

    /**
     * Three background choices: a plain colour through the picker (mode 0), the wallpaper (mode 1)
     * and a cropped photo (mode 2).
     */
    private void eventBackground() {

        binding.imgColorBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doubleClick()) return;
                checkColor = "colorBG";
                pickColor();

            }
        });

        binding.imgWallpaperBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doubleClick()) return;
                // Mode 1 is stored before the permission check, so it stays set even if the
                // permission is refused.
                checkBackground = 1;
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.BACKGROUND, 1, MainEdgeLightScreen.this);
                checkWallpaper = true;
                checkPermissionStorage();
            }
        });

        binding.imgPhotoBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doubleClick()) return;
                // Mode 2 is stored before the chooser opens; the photo path itself changes only
                // when a crop is confirmed.
                checkBackground = 2;
                MySharePreferencesEdge.setInt(MySharePreferencesEdge.BACKGROUND, 2, MainEdgeLightScreen.this);
                checkWallpaper = false;
                checkPermissionStorage();
            }
        });
    }

    /**
     * Opens a dark colour picker with alpha and brightness sliders. On confirm, the branch chosen
     * by checkColor updates one swatch with its preference key and array slot, or the background
     * colour; then the preview gets the colour array and, with ControlWindowManager on, a "Color"
     * broadcast is sent. Dismiss closes the dialog with no change.
     */
    public void pickColor() {
        builderColor = new ColorPickerDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                .setTitle("Choose color")
                .setPreferenceName("MyColorPickerDialog")
                .setPositiveButton(getResources().getString(R.string.Choose), new ColorEnvelopeListener() {
                    @Override
                    public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                        if (checkColor.equals("color1")) {
                            binding.imgColor1.setBackgroundColor(envelope.getColor());
                            // The stored string is "#" plus the picker's hex code, which includes
                            // alpha, so this key can hold eight hex digits where initColor wrote
                            // six; the array slot keeps the full int.
                            MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.COLOR1, "#" + (envelope.getHexCode()));
                            color[0] = envelope.getColor();
                            // Slot 6 is kept equal to slot 0; no other slot has a copy.
                            color[6] = envelope.getColor();
                        } else if (checkColor.equals("color2")) {
                            binding.imgColor2.setBackgroundColor(envelope.getColor());
                            MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.COLOR2, "#" + (envelope.getHexCode()));
                            color[1] = envelope.getColor();
                        } else if (checkColor.equals("color3")) {
                            binding.imgColor3.setBackgroundColor(envelope.getColor());
                            MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.COLOR3, "#" + (envelope.getHexCode()));
                            color[2] = envelope.getColor();
                        } else if (checkColor.equals("color4")) {
                            binding.imgColor4.setBackgroundColor(envelope.getColor());
                            MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.COLOR4, "#" + (envelope.getHexCode()));
                            color[3] = envelope.getColor();
                        } else if (checkColor.equals("color5")) {
                            binding.imgColor5.setBackgroundColor(envelope.getColor());
                            MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.COLOR5, "#" + (envelope.getHexCode()));
                            color[4] = envelope.getColor();
                        } else if (checkColor.equals("color6")) {
                            binding.imgColor6.setBackgroundColor(envelope.getColor());
                            MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.COLOR6, "#" + (envelope.getHexCode()));
                            color[5] = envelope.getColor();
                        } else if (checkColor.equals("colorBG")) {
                            // A background colour switches the mode to 0 and leaves the colour
                            // array alone, though the array is still sent to the preview below.
                            MySharePreferencesEdge.setString(MainEdgeLightScreen.this, MySharePreferencesEdge.BACKGROUNDCOLOR, "#" + (envelope.getHexCode()));
                            MySharePreferencesEdge.setInt(MySharePreferencesEdge.BACKGROUND, 0, MainEdgeLightScreen.this);
                            checkBackground = 0;
                            colorBg = "#" + (envelope.getHexCode());
                            binding.imgBackground.changeBitmap(checkBackground, colorBg, linkBG);
                        }
                        binding.elvColorLight.changeColor(color);
                        if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, MainEdgeLightScreen.this)) {
                            Intent intent = new Intent(Const.Action_ChangeWindownManager);
                            intent.putExtra("ControlWindow", "Color");
                            sendBroadcast(intent);
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.Dismiss),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                .attachAlphaSlideBar(true)
                .attachBrightnessSlideBar(true);
        builderColor.show();
    }

    /**
     * Each shape icon sets type to its key and runs initType, which highlights the icon, redraws
     * the preview, stores SHAPE and broadcasts. A key set here shows its highlight only if
     * chooseType has a branch with the same string.
     */
    private void eventChooseType() {
        binding.imgTypeLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "line";
                initType();
            }
        });
        binding.imgTypeflower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "flowerart";
                initType();
            }
        });
        binding.imgTypeflowerart1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "flowerart1";
                initType();
            }
        });
        binding.imgTypeflowerart2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "flowerart2";
                initType();
            }
        });
        binding.imgTypebird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "bird";
                initType();
            }
        });
        binding.imgTypedolphin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "dolphin";
                initType();
            }
        });
        binding.imgTypetree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "tree";
                initType();
            }
        });
        binding.imgTypeemoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "emoji";
                initType();
            }
        });
        binding.imgTypeclouds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "clouds";
                initType();
            }
        });
        binding.imgTypemoon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "moon1";
                initType();
            }
        });
        binding.imgTypechirismis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "chrismistree";
                initType();
            }
        });
        binding.imgTypeskull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "skull";
                initType();
            }
        });
        binding.imgTypebutterfly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "butterfly";
                initType();
            }
        });
        binding.imgTypedragon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "dragon";
                initType();
            }
        });
        binding.imgTypehand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "hand";
                initType();
            }
        });
        binding.imgTypefoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "foot";
                initType();
            }
        });
        binding.imgTypespaceship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "spaceship";
                initType();
            }
        });
        binding.imgTypestar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "star";
                initType();
            }
        });
        binding.imgTypeblade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "blade";
                initType();
            }
        });
        binding.imgTypeart1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "art1";
                initType();
            }
        });
        binding.imgTypeart2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "art2";
                initType();
            }
        });
        binding.imgTypeart3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "art3";
                initType();
            }
        });
        binding.imgTypeart4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "art4";
                initType();
            }
        });
        binding.imgTypeskull2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "skull2";
                initType();
            }
        });


        binding.imgTypeHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "heart";
                initType();
            }
        });

        binding.imgTypeDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "dot";
                initType();
            }
        });

        binding.imgTypeSun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "sun";
                initType();
            }
        });

        binding.imgTypeMoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "moon";
                initType();
            }
        });

        binding.imgTypeSnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "snow";
                initType();
            }
        });
    }

    /**
     * Asks the system for any image through a chooser; the result comes back to onActivityResult
     * under PICK_IMAGE.
     */
    private void chooseImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.Select_Picture)), PICK_IMAGE);
    }

    /**
     * Continues a background choice once storage read access is held: wallpaper mode redraws the
     * background, photo mode opens the image chooser. On Android 6 and later without the
     * permission, it requests read and write access and stops, and onRequestPermissionsResult
     * picks up from there. Earlier versions skip the check.
     */
    public void checkPermissionStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(MainEdgeLightScreen.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION);
                return;
            }
        }
        if (checkWallpaper) {
            binding.imgBackground.changeBitmap(checkBackground, colorBg, linkBG);
            return;
        }
        chooseImage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, for read access, is checked. A refusal leaves the mode the button
        // already stored and does nothing more.
        if (requestCode == STORAGE_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (checkWallpaper) {
                    binding.imgBackground.changeBitmap(checkBackground, colorBg, linkBG);
                    return;
                }
                chooseImage();
            }
        }
    }

    /**
     * Saves the theme: copies the working keys to FINISH_ keys, updates or inserts the database
     * row, posts a sticky event and finishes. The wallpaper and service check decides only whether
     * a confirmation toast appears; both branches save the same way and set checkBack.
     */
    public void functionApply() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        // getWallpaperInfo returns null for a static wallpaper, which then counts as not this
        // app's.
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        boolean isServiceStatus = isMyServiceRunning(MyWallpaperWindowEdgeService.class);

        // The FINISH_ copies are made before the row is written, from preferences rather than
        // fields.
        applyBackgroundLiveWallpaper();
        applyBorderLiveWallpaper();
        if ((wallpaperInfo != null && wallpaperInfo.getPackageName().equals(this.getPackageName())) || (isServiceStatus)) {
            checkBack = true;
            if (active.equals("update")) {
                updateDatabase();
                Toast.makeText(this, getResources().getString(R.string.Update_finish), Toast.LENGTH_SHORT).show();
            } else {
                addTheme();
                Toast.makeText(this, getResources().getString(R.string.Create_finish), Toast.LENGTH_SHORT).show();
            }
        } else {
            checkBack = true;
            if (active.equals("update")) {
                updateDatabase();
            } else {
                addTheme();
            }
        }

        // Posted sticky, so a subscriber that registers after this screen finishes still receives
        // it.
        EventBus.getDefault().postSticky(new CreateOrUpdateEdgesLight(true));
        // checkExit is still true here, so onStop broadcasts the stop-live-wallpaper action.
        finish();
    }

    /**
     * Rewrites every column except readymade on the row whose Id equals id, using the current
     * fields.
     */
    private void updateDatabase() {
        // Shadows the field with its 1/0 form for the query.
        int checkNotch = this.checkNotch ? 1 : 0;
        // convertIntToString masks alpha and substring(1) drops "#": 0x80FF0000 is written as
        // "FF0000".
        String sColor1 = convertIntToString(color[0]).substring(1);
        String sColor2 = convertIntToString(color[1]).substring(1);
        String sColor3 = convertIntToString(color[2]).substring(1);
        String sColor4 = convertIntToString(color[3]).substring(1);
        String sColor5 = convertIntToString(color[4]).substring(1);
        String sColor6 = convertIntToString(color[5]).substring(1);
        // single quotes doubled so the text values stay inside the SQL literals
        String sColorBg = quoteSql(colorBg.substring(1));
        String sName = quoteSql(nameTheme);
        String sType = quoteSql(type);
        String sLinkBg = quoteSql(linkBG);
        String sHoleShape = quoteSql(holeShape);
        String sInfilityShape = quoteSql(infilityShape);

        // Every number and the notch flag go in as quoted text; checkNotch is 1 or 0, as the
        // readers expect. The row is matched on the id taken from the theme passed in.
        String query = "UPDATE Themes SET title ='" + sName + "',speed ='" + speed +
                "',size ='" + size + "',cornerTop ='" + cornerTop +
                "',cornerBottom ='" + cornerBottom + "',color1 ='" + sColor1 +
                "',color2 ='" + sColor2+ "',color3 ='" + sColor3 +
                "',color4 ='" + sColor4+ "',color5 ='" + sColor5 +
                "',color6 ='" + sColor6 + "',shape ='" + sType +
                "',checkBackground ='" + checkBackground + "',colorBg ='" + sColorBg +
                "',linkBg ='" + sLinkBg + "',notchTop ='" + notchTop +
                "',notchBottom ='" + notchBottom + "',notchHeight ='" + notchHeight +
                "',notchRadiusBottom ='" + notchRadiusBottom + "',notchRadiusTop ='" + notchRadiusTop +
                "',notchCheck ='" + checkNotch + "',holeX ='" + holeX +
                "',holeY ='" + holeY + "',holeRadiusX ='" + holeRadius +
                "',holeRadiusY ='" + holeRadiusY + "',holeCorner ='" + holeCorner +
                "',holeShape ='" + sHoleShape + "',infilityWidth ='" + infilityWidth +
                "',infilityHeight ='" + infilityHeight + "',infilityRadiusTop ='" + infilityTop +
                "',infilityRadiusBottom ='" + infilityBottom + "',infilityShape ='" + sInfilityShape +
                "' WHERE Id ='" + id + "'";
        themeEdgeDataBase.queryData(query);
    }

    /**
     * Inserts a new row from the current fields; the colour and quoting steps match
     * updateDatabase.
     */
    private void addTheme() {
        int checkNotch = this.checkNotch ? 1 : 0;
        String sColor1 = convertIntToString(color[0]).substring(1);
        String sColor2 = convertIntToString(color[1]).substring(1);
        String sColor3 = convertIntToString(color[2]).substring(1);
        String sColor4 = convertIntToString(color[3]).substring(1);
        String sColor5 = convertIntToString(color[4]).substring(1);
        String sColor6 = convertIntToString(color[5]).substring(1);
        // single quotes doubled so the text values stay inside the SQL literals
        String sColorBg = quoteSql(colorBg.substring(1));
        String sName = quoteSql(nameTheme);
        String sType = quoteSql(type);
        String sLinkBg = quoteSql(linkBG);
        String sHoleShape = quoteSql(holeShape);
        String sInfilityShape = quoteSql(infilityShape);

        // Positional values follow the CREATE TABLE order in init: null Id lets AUTOINCREMENT
        // assign the key, and the final '1' fills readymade. Numbers go in as quoted text, as in
        // updateDatabase.
        String query = "INSERT INTO Themes VALUES(null,'" + sName
                + "','" + speed + "','" + size + "','" + cornerTop + "','" + cornerBottom
                + "','" + sColor1 + "','" + sColor2 + "','" + sColor3 + "','" + sColor4
                + "','" + sColor5 + "','" + sColor6 + "','" + sType +
                "','" + checkBackground + "','" + sColorBg + "','" + sLinkBg +
                "','" + notchTop + "','" + notchBottom + "','" + notchHeight +
                "','" + notchRadiusBottom + "','" + notchRadiusTop + "','" + checkNotch + "','"
                + holeX + "','" + holeY + "','" + holeRadius + "','" + holeRadiusY + "','"+
                holeCorner + "','" + sHoleShape +  "','" +infilityWidth +
                "','" + infilityHeight+ "','" + infilityTop +
                "','" + infilityBottom+ "','" + sInfilityShape +"','1')";
        themeEdgeDataBase.queryData(query);
    }

    /**
     * Doubles each single quote so the value stays one SQL literal: "it's" becomes "it''s".
     * String.valueOf turns null into the four letters "null", so a missing value is written as
     * that text.
     */
    private String quoteSql(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * With checkBack set, leaves the screen: clears checkExit so onStop sends no stop broadcast,
     * lets the superclass handle back, reports which earlier screen is being returned to, and
     * queues an interstitial that finishes the activity when dismissed. Without it, the
     * confirmation dialog decides.
     */
    @Override
    public void onBackPressed() {
        if (checkBack) {
            checkExit = false;
            super.onBackPressed();
            // The Const flags are tested in order and the first true one names the event; with
            // none true, no event is sent.
            if (Const.mainscreen) {
                YandexMetrica.getReporter(this, METRICA_API_KEY).reportEvent("Back To MainScreen From " + MainEdgeLightScreen.this.getClass().getSimpleName());
            } else if (Const.previewscreen) {
                YandexMetrica.getReporter(this, METRICA_API_KEY).reportEvent("Back To PreviewScreen From " + MainEdgeLightScreen.this.getClass().getSimpleName());
            } else if (Const.themeedgelightscreen) {
                YandexMetrica.getReporter(this, METRICA_API_KEY).reportEvent("Back To ThemesEdgeLightScreen From " + MainEdgeLightScreen.this.getClass().getSimpleName());
            } else if (Const.mythemescreen) {
                YandexMetrica.getReporter(this, METRICA_API_KEY).reportEvent("Back To MyThemeScreen From " + MainEdgeLightScreen.this.getClass().getSimpleName());
            }
            IntertialAds.BackAdShowQue(0, this, "FAIL", new IntertialAds.OnAdsListener() {
                @Override
                public void onAddDismissListener() {
                    finish();
                }
            });

        } else {
            dialogBack.show();
        }

    }

    private void setupDialogBack() {
        dialogBack = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        dialogBack.setTitle(R.string.text_exit_confirm);
        // Yes sets both flags, then re-enters onBackPressed, which now takes the exit branch.
        dialogBack.setPositiveButton(R.string.text_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                checkBack = true;
                checkExit = false;
                dialogInterface.dismiss();
                onBackPressed();
            }
        });
        dialogBack.setNegativeButton(R.string.text_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    /**
     * Builds the save dialog at 90% of the screen width with a transparent window background. Its
     * title and confirm label depend on active, which getData must already have set.
     */
    private void setupDialogUpdate() {
        dialogUpdate = new Dialog(this);
        dialogUpdate.setContentView(R.layout.dialog_update_theme_edge);
        dialogUpdate.setCanceledOnTouchOutside(false);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // A 1080-pixel-wide screen gives a 972-pixel dialog.
        Objects.requireNonNull(dialogUpdate.getWindow()).setLayout((int) (width * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogUpdate.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        txtTitleUpdate = dialogUpdate.findViewById(R.id.txtTitleUpdate);
        txtDismissUpdate = dialogUpdate.findViewById(R.id.txtDismissUpdate);
        txtPreviewUpdate = dialogUpdate.findViewById(R.id.txtPreviewUpdate);
        txtUpdate = dialogUpdate.findViewById(R.id.txtUpdate);

        if (active.equals("update")) {
            txtTitleUpdate.setText(R.string.text_update_theme);
            txtUpdate.setText(R.string.text_update);
        } else {
            txtTitleUpdate.setText(R.string.text_add_theme);
            txtUpdate.setText(R.string.text_create);
        }

        txtDismissUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogUpdate.dismiss();
            }
        });
        txtPreviewUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogUpdate.dismiss();

                int heightPreview = binding.lnPreview.getHeight();
                int heightBottom = binding.lnBottom.getHeight();
                int heightBtnControl = binding.lnControl.getHeight();
                // setChecked(true) also runs checkPreview's listener, which starts the same slides
                // and fade when doubleClick lets it through; the lines below start them again from
                // 0.
                binding.checkPreview.setChecked(true);
                move(binding.lnPreview, 0.0f, -heightPreview + heightBtnControl / 2.0f, 500);
                move(binding.lnBottom, 0.0f, +heightBottom - heightBtnControl / 2.0f, 500);
                rl_native_ad.removeAllViews();
                binding.lnControl.animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.lnControl.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
        txtUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogUpdate.dismiss();
                // Updates save at once under the existing title; new themes first go to the name
                // dialog.
                if (active.equals("update")) {
                    functionApply();
                } else {
                    dialogTheme.show();
                }
            }
        });
    }

    /**
     * Builds the name dialog in the full-dialog style at 90% of the screen width and attaches its
     * two buttons.
     */
    private void setupDialog() {

        dialogTheme = new Dialog(this, R.style.fulldialog);
        dialogTheme.setContentView(R.layout.dialog_new_theme_edge);
        dialogTheme.setCanceledOnTouchOutside(false);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        Objects.requireNonNull(dialogTheme.getWindow()).setLayout((int) (width * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogTheme.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The name field is the view with id edtFeedback in dialog_new_theme_edge.
        edtTheme = dialogTheme.findViewById(R.id.edtFeedback);
        txtCancelTheme = dialogTheme.findViewById(R.id.txtNO);
        txtCreateTheme = dialogTheme.findViewById(R.id.txtYes);

        eventClickDialog();
    }

    private void eventClickDialog() {
        txtCancelTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTheme.dismiss();
            }
        });
        txtCreateTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameTheme = edtTheme.getText().toString();
                // Only an exactly empty name is refused; spaces count as a name. The dialog stays
                // open after the toast so a name can be typed.
                if (nameTheme.equals("")) {
                    Toast.makeText(MainEdgeLightScreen.this, getResources().getString(R.string.enter_theme_name), Toast.LENGTH_SHORT).show();
                } else {
                    dialogTheme.dismiss();
                    functionApply();
                }
            }
        });
    }

    /**
     * Formats the low 24 bits as "#" and six upper-case hex digits, dropping alpha: 0xFF00FF00
     * gives "#00FF00", 255 gives "#0000FF" and -1 gives "#FFFFFF".
     */
    private String convertIntToString(int color) {
        return String.format("#%06X", (0xFFFFFF & color));
    }

    /**
     * Returns true for a call within 500 ms of the last accepted one without moving lastClick, so
     * rapid taps cannot stretch the window; otherwise records the time and returns false. One
     * timestamp serves the preview toggle, back, apply and the background buttons.
     */
    public boolean doubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClick < 500) {
            return true;
        }
        lastClick = time;
        return false;
    }
}
