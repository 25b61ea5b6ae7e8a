/*
 * Feeds a RecyclerView with a mixed list of Theme objects and "Ads" marker strings, binding each
 * Theme to a preview card and each marker to a native ad slot. One selected theme id is stored,
 * with -1 meaning none. changeId, setAllOff and setOff change it and refresh only the rows it
 * affects, and bindData reads it to label each card's use button. The use button reports its row
 * position through GetPostionInterface. The edit icon and the background image both queue an
 * IntertialAds call first. The edit icon then opens MainEdgeLightScreen, and the background image
 * opens PreviewScreen and finishes the current activity.
 */
package com.welleren.alwaysonedgemusiclighting.Binder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welleren.alwaysonedgemusiclighting.R;
import com.welleren.alwaysonedgemusiclighting.Screens.MainEdgeLightScreen;
import com.welleren.alwaysonedgemusiclighting.Screens.PreviewScreen;
import com.welleren.alwaysonedgemusiclighting.lisener.GetPostionInterface;
import com.welleren.alwaysonedgemusiclighting.models.Theme;
import com.welleren.alwaysonedgemusiclighting.utils.MySharePreferencesEdge;
import com.welleren.alwaysonedgemusiclighting.views.EdgeBorderLightView;
import com.welleren.alwaysonedgemusiclighting.views.RadioImageEdgeView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeBannerAds;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;

import java.util.List;

public class ThemeEdgeBinder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each element is either a Theme or the string "Ads"; the Theme casts below depend on this.
     */
    private List<Object> themeArrayList;
    /**
     * Callback that receives the position of a tapped use button.
     */
    public GetPostionInterface getPostionInterface;
    /**
     * Id of the theme shown as in use; -1 means no theme is marked.
     */
    private int id = -1;
    /**
     * Consulted on every ad bind to pick the full native or the banner layout.
     */
    PrefManager_data prefManager_data;

    /**
     * The activity serves as the Context for ads and preferences and as the launcher for both the
     * editor and the preview.
     */
    public ThemeEdgeBinder(List<Object> themeArrayList, AppCompatActivity context, GetPostionInterface getPostionInterface) {
        this.themeArrayList = themeArrayList;
        this.getPostionInterface = getPostionInterface;
        this.context = context;
        prefManager_data = new PrefManager_data(context);

    }

    /**
     * Swaps in a new list and redraws every row, without touching the selected id.
     */
    public void changeList(List<Object> list) {
        this.themeArrayList = list;
        notifyDataSetChanged();
    }

    /**
     * Scans the list once for the row holding the new id and the row holding the old one, then
     * updates the id and rebinds both rows. Example: with [Theme5, "Ads", Theme9], active id 5 and
     * new id 9, oldRow is 0 and newRow is 2. An id that matches no theme leaves its index at -1.
     */
    public void changeId(int id) {
        int newRow = -1;
        int oldRow = -1;
        for (int i = 0; i < this.themeArrayList.size(); i++) {
            // Skipping the marker strings keeps the Theme casts below from reaching them.
            if (!this.themeArrayList.get(i).equals("Ads")) {

                if (((Theme) this.themeArrayList.get(i)).getId() == id) {
                    newRow = i;
                }

                if (((Theme) this.themeArrayList.get(i)).getId() == this.id) {
                    oldRow = i;
                }
            }
        }

        // Stored before the notifications, since the rebinds compare each theme against this.id.
        this.id = id;
        notifyItemChanged(newRow);
        notifyItemChanged(oldRow);

    }

    /**
     * Resets the selection, then rebinds only rows whose theme has themeId so they show the
     * not-in-use label. Marker strings and UnifiedNativeAd entries are passed over without a cast.
     */
    public void setAllOff(int themeId) {
        this.id = -1;
        for (int i = 0; i < themeArrayList.size(); i++) {
            if (themeArrayList.get(i) instanceof UnifiedNativeAd || "Ads".equals(themeArrayList.get(i))) {
            } else if (((Theme) themeArrayList.get(i)).getId() == themeId) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Reads the current id before resetting it to -1 and refreshes the rows of the theme with
     * that id.
     */
    public void setOff() {
        // The current id is captured first, because after the reset it would be lost and setAllOff
        // could not find the rows to refresh.
        int previousId = this.id;
        this.id = -1;
        setAllOff(previousId);
    }


    /**
     * Context used for ad loading and preferences, and the activity that starts and finishes
     * screens.
     */
    public AppCompatActivity context;

    /**
     * Any type other than 1 gets the ad layout, including type 0 for null entries, which bindData
     * then leaves unfilled.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_edgelight, parent, false);
            viewHolder = new GetViewHolder(itemView);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_recyclerview, parent, false);
            viewHolder = new NativeAdViewHolder(v);
        }

        return viewHolder;
    }


    /**
     * Marking each holder non-recyclable keeps its ad views and listeners tied to the row they
     * were bound for.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        bindData(holder, position);
    }

    /**
     * The three return values, 0, 1 and 2, are the ones onCreateViewHolder and bindData branch on.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.themeArrayList.get(position) == null) {
            return 0;
        }

        if (this.themeArrayList.get(position).equals("Ads")) {
            return 2;
        } else {
            return 1;
        }

    }

    private void bindData(RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = holder.getItemViewType();

        if (itemViewType == 2) {

            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            // Only the marker string itself triggers ad loading into the slot.
            if (this.themeArrayList.get(position) == "Ads") {
                // Ad type 1 reveals the full native container and hides the banner; any other
                // value reveals the banner instead, so only one container is visible.
                if (prefManager_data.getList_ad_Type() == 1) {
                    nativeAdViewHolder.rl_native_banner.setVisibility(View.GONE);
                    nativeAdViewHolder.rl_native.setVisibility(View.VISIBLE);
                    new NativeAds(context, nativeAdViewHolder.img_native, nativeAdViewHolder.rl_native_ad);

                } else {
                    nativeAdViewHolder.rl_native_banner.setVisibility(View.VISIBLE);
                    nativeAdViewHolder.rl_native.setVisibility(View.GONE);
                    new NativeBannerAds(context, nativeAdViewHolder.img_native_banner, nativeAdViewHolder.rl_native_banner_ad);

                }

            }
        } else if (itemViewType == 1) {
            final GetViewHolder holder1 = (GetViewHolder) holder;
            final Theme theme = (Theme) this.themeArrayList.get(position);
            // Every size and offset is halved for the smaller preview card; for instance, a notch
            // height of 30 is drawn as 15 and a hole radius of 24 as 12.
            holder1.edgeBorderLightView.changeCustomTheme(theme.getSpeed(), theme.getSize() / 2, theme.getCornerTop(), theme.getColor(), theme.getShape());
            holder1.edgeBorderLightView.changeHole(theme.getHoleShape(), theme.getHoleX() / 2, theme.getHoleY() / 2, theme.getHoleRadiusX() / 2, theme.getHoleRadiusY() / 2, theme.getHoleCorner() / 2);
            holder1.edgeBorderLightView.changeInfility(theme.getInfilityShape(), theme.getInfilityWidth() / 2, theme.getInfilityHeight() / 2, theme.getInfilityRadiusTop() / 2, theme.getInfilityRadiusBottom() / 2);
            holder1.edgeBorderLightView.changeNotch(theme.isNotchCheck(), theme.getNotchTop() / 2, theme.getNotchBottom() / 2, theme.getNotchHeight() / 2, theme.getNotchRadiusTop() / 2, theme.getNotchRadiusBottom() / 2);
            holder1.radioImageEdgeView.changeBitmap(theme.getCheckBackground(), theme.getColorBg(), theme.getLinkBg());

            // The selected theme shows the green "using" label, and all others show the red "use
            // now" label.
            if (theme.getId() == this.id) {
                holder1.txtUse.setText(R.string.txt_using);
                holder1.txtUse.setBackgroundResource(R.drawable.bg_green_radius_20);


            } else {
                holder1.txtUse.setBackgroundResource(R.drawable.bg_red_radius_20);
                holder1.txtUse.setText(R.string.txt_use_now);

            }

            holder1.imgEditTheme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The editor is launched only from the ad dismissal callback, with the theme
                    // serialized into a bundle and "active" set to "update".
                    IntertialAds.AdShowQue(0, context, "", new IntertialAds.OnAdsListener() {
                        @Override
                        public void onAddDismissListener() {
                            Intent intent = new Intent(context, MainEdgeLightScreen.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("theme", theme);
                            intent.putExtra("bundle", bundle);
                            intent.putExtra("active", "update");
                            context.startActivity(intent);
                        }
                    });


                    // This flag is set in the click handler right after the ad call, not in the
                    // dismissal callback.
                    MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.CHECKRUN, true, context);
                }
            });


            // Tapping the background image also waits for the ad callback before leaving this
            // screen.
            holder1.radioImageEdgeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntertialAds.AdShowQue(0, context, "", new IntertialAds.OnAdsListener() {
                        @Override
                        public void onAddDismissListener() {

                            Intent intent = new Intent(context, PreviewScreen.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("theme", theme);
                            intent.putExtra("bundle", bundle);
                            // Unlike the edit path, this intent also carries the row position.
                            intent.putExtra("position", position);
                            intent.putExtra("active", "update");
                            context.startActivity(intent);
                            // Finishing after starting the preview removes this screen from the
                            // back stack, so going back from the preview does not return here.
                            context.finish();
                        }
                    });

                    MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.CHECKRUN, true, context);
                }
            });


            holder1.txtUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Sends the position captured at bind time to the owner.
                    getPostionInterface.getPosition(position);


                }
            });


        }
    }


    @Override
    public int getItemCount() {
        return themeArrayList == null ? 0 : themeArrayList.size();
    }


    /**
     * Holds one theme card's views: the light preview, the use button, the clickable background
     * image and the edit icon.
     */
    public class GetViewHolder extends RecyclerView.ViewHolder {
        public EdgeBorderLightView edgeBorderLightView;
        public TextView txtUse;
        public RadioImageEdgeView radioImageEdgeView;
        public ImageView imgEditTheme;

        public GetViewHolder(View view) {
            super(view);
            edgeBorderLightView = view.findViewById(R.id.itemThemeEdlighting);
            txtUse = view.findViewById(R.id.txtItemUse);
            radioImageEdgeView = view.findViewById(R.id.imgBackground);
            imgEditTheme = view.findViewById(R.id.imgEditTheme);

        }
    }

    /**
     * Holds an ad row's two alternative containers, full native and banner, whose visibility
     * bindData switches.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_native;
        ImageView img_native;
        RelativeLayout rl_native_ad;

        RelativeLayout rl_native_banner;
        RelativeLayout rl_native_banner_ad;
        ImageView img_native_banner;

        NativeAdViewHolder(View view) {
            super(view);


            rl_native = view.findViewById(R.id.rl_native);
            img_native = view.findViewById(R.id.img_native);
            rl_native_ad = view.findViewById(R.id.rl_native_ad);
            rl_native_banner = view.findViewById(R.id.rl_native_banner);
            rl_native_banner_ad = view.findViewById(R.id.rl_native_banner_ad);
            img_native_banner = view.findViewById(R.id.img_native_banner);
        }
    }

}
