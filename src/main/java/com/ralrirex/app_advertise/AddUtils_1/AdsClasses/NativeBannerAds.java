package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrirex.app_advertise.AddUtils_1.AllDataList;

/**
 * A native banner: walks the slots of AllDataList.list_NativeBanner_ads as NativeAds walks its own.
 */
public class NativeBannerAds extends NativeAds {

    public NativeBannerAds(Activity activity, ImageView img_native_banner, RelativeLayout rl_native_banner_ad) {
        super(activity, img_native_banner, rl_native_banner_ad, AllDataList.list_NativeBanner_ads, AllDataList.nativebanner_ad_counter++);
    }
}
