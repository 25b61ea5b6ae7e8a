/*
 * Feeds a RecyclerView with a mixed list of Theme objects and "Ads" marker strings, drawing each
 * Theme as a preview card and each marker as a native ad slot. The adapter keeps one selected
 * theme id, with -1 meaning none. changeId, setAllOff and setOff update that id and refresh only
 * the affected rows, and bindData reads it to label each card's use button. A tap on the use
 * button is passed back by position through GetPostionInterface. A tap on the edit icon goes
 * through IntertialAds, and MainEdgeLightScreen opens with the theme in the dismissal callback.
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

public class MyThemeEdgeBinder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Items are either Theme instances or the string "Ads"; any other element type would fail the
     * Theme casts in changeId and bindData.
     */
    private List<Object> themeArrayList;
    /**
     * Receives the adapter position of a tapped use button; the owner decides what selecting that
     * theme means.
     */
    public GetPostionInterface getPostionInterface;
    /**
     * Id of the theme shown as in use, and -1 when none is; bindData compares every theme's id
     * against it.
     */
    private int id = -1;
    /**
     * Read on each ad bind to choose between the full native layout and the banner layout.
     */
    PrefManager_data prefManager_data;

    /**
     * The activity is kept both as the Context for ads and preferences and as the launcher for the
     * edit screen.
     */
    public MyThemeEdgeBinder(List<Object> themeArrayList, AppCompatActivity context, GetPostionInterface getPostionInterface) {
        this.themeArrayList = themeArrayList;
        this.getPostionInterface = getPostionInterface;
        this.context = context;
        prefManager_data = new PrefManager_data(context);


    }

    /**
     * Replaces the whole list and redraws every row; the selected id is kept, so a theme with the
     * same id in the new list still shows as in use.
     */
    public void changeList(List<Object> list) {

        this.themeArrayList = list;
        notifyDataSetChanged();

    }

    /**
     * Finds the row of the new id and the row of the previous id in one pass, then stores the new
     * id and rebinds both rows. Example: selecting id 7 while id 3 is active, with list [Theme3,
     * "Ads", Theme7], gives newRow 2 and oldRow 0. If an id matches no row, its index stays -1.
     */
    public void changeId(int id) {
        int newRow = -1;
        int oldRow = -1;
        for (int i = 0; i < this.themeArrayList.size(); i++) {
            // Ad markers are skipped so that only Theme elements are cast.
            if (!this.themeArrayList.get(i).equals("Ads")) {

                if (((Theme) this.themeArrayList.get(i)).getId() == id) {
                    newRow = i;

                }

                if (((Theme) this.themeArrayList.get(i)).getId() == this.id) {
                    oldRow = i;
                }

            }
        }

        // Must be stored before the notifications, because the rebinds read this.id to choose the
        // label.
        this.id = id;
        notifyItemChanged(newRow);
        notifyItemChanged(oldRow);

    }

    /**
     * Clears the selection and rebinds only the rows whose theme has themeId, so they switch to
     * the not-in-use label. Ad entries, whether marker strings or UnifiedNativeAd objects, are
     * skipped before the cast.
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
     * Keeps the old id before clearing it and refreshes the rows of the theme with that id.
     */
    public void setOff() {
        // The id is read before the reset because setAllOff needs it to find the rows to refresh.
        int previousId = this.id;
        this.id = -1;
        setAllOff(previousId);
    }


    /**
     * Used as the Context for ad loading and preferences, and to start the edit activity.
     */
    public AppCompatActivity context;

    /**
     * Type 1 inflates a theme card. Every other type, including 0 for null entries, gets the ad
     * layout, and bindData leaves that layout empty for type 0.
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
     * Holders are marked non-recyclable, so ad views and click listeners stay with the row they
     * were bound for.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        bindData(holder, position);

    }
    /**
     * The values returned here must match the checks in onCreateViewHolder and bindData.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.themeArrayList.get(position) == null) {
            return 0;
        }

        if (this.themeArrayList.get(position).equals("Ads")) {
            return 2;
        }
        return 1;
    }

    private void bindData(RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = holder.getItemViewType();

        if (itemViewType == 2) {

            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            // The ad slot is filled only when the element is the marker string itself.
            if (this.themeArrayList.get(position) == "Ads") {

                // Ad type 1 shows the full native container and hides the banner. Any other value
                // does the reverse, so exactly one of the two is visible.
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
            // Geometry values are halved to fit the smaller preview card; for example, a stored
            // size of 40 is drawn as 20 and a hole X of 100 as 50.
            holder1.edgeBorderLightView.changeCustomTheme(theme.getSpeed(), theme.getSize() / 2, theme.getCornerTop(), theme.getColor(), theme.getShape());
            holder1.edgeBorderLightView.changeHole(theme.getHoleShape(), theme.getHoleX() / 2, theme.getHoleY() / 2, theme.getHoleRadiusX() / 2, theme.getHoleRadiusY() / 2, theme.getHoleCorner() / 2);
            holder1.edgeBorderLightView.changeInfility(theme.getInfilityShape(), theme.getInfilityWidth() / 2, theme.getInfilityHeight() / 2, theme.getInfilityRadiusTop() / 2, theme.getInfilityRadiusBottom() / 2);
            holder1.edgeBorderLightView.changeNotch(theme.isNotchCheck(), theme.getNotchTop() / 2, theme.getNotchBottom() / 2, theme.getNotchHeight() / 2, theme.getNotchRadiusTop() / 2, theme.getNotchRadiusBottom() / 2);
            holder1.radioImageEdgeView.changeBitmap(theme.getCheckBackground(), theme.getColorBg(), theme.getLinkBg());

            // The selected theme gets the green "using" label and every other theme gets the red
            // "use now" label.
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

                    // The editor opens only in the ad dismissal callback. Its intent carries the
                    // theme as a Serializable inside a bundle, plus an "active" extra of "update".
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


                    // This flag is written in the click handler itself, not in the dismissal
                    // callback.
                    MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.CHECKRUN, true, context);

                }
            });


            holder1.txtUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when this row was bound.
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
     * Holds one theme card's views: the light preview, the background image, the use button and
     * the edit icon.
     */
    public class GetViewHolder extends RecyclerView.ViewHolder {
        public EdgeBorderLightView edgeBorderLightView;
        public RadioImageEdgeView radioImageEdgeView;
        public TextView txtUse;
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
     * Holds an ad row's two alternative containers, a full native one and a banner one, which
     * bindData toggles.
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
