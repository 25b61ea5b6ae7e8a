package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.ralrirex.app_advertise.AddUtils_1.AdvertiseConstant;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.type_p;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.Banners.CustomBannerAdsClass;

import java.util.List;

/**
 * A native ad in a container over a placeholder image. Each new ad takes the next slot of its
 * list, so consecutive ads start from consecutive slots, and tries that slot's entries in order
 * until one is shown; a failed load moves on to the next entry. Past the last entry, with no
 * slots or with no connection, the placeholder is hidden.
 */
public class NativeAds {
    Activity activity;
    ImageView img_native;
    RelativeLayout rl_native_ad;
    PrefManager_data prefManager_data;
    List<type_p> entries;
    int request_count = 0;

    public NativeAds(Activity activity, ImageView img_native, RelativeLayout rl_native_ad) {
        this(activity, img_native, rl_native_ad, AllDataList.list_Native_ads, AllDataList.native_ad_counter++);
    }

    NativeAds(Activity activity, ImageView img_native, RelativeLayout rl_native_ad, List<adver_p> slots, int slot) {
        this.activity = activity;
        this.img_native = img_native;
        this.rl_native_ad = rl_native_ad;
        if (new CheckNetworkConnection(activity).isConnectingToInternet() && slots.size() != 0) {
            prefManager_data = new PrefManager_data(activity);
            entries = slots.get(slot % slots.size()).getType_pList();
            load_next_data();
        } else {
            img_native.setVisibility(View.GONE);
        }
    }

    void load_next_data() {
        if (request_count < entries.size()) {
            type_p entry = entries.get(request_count++);
            String name = entry.getAdvertise_ob().getAdv_name();
            String key = entry.getAdvertise_ob().getAd_key();
            if (name.equalsIgnoreCase(AdvertiseConstant.Cust_Native) && prefManager_data.getApp_Cust_Native_ads().equalsIgnoreCase("true")) {
                new CustomBannerAdsClass().showDialog((AppCompatActivity) activity, img_native, rl_native_ad, entry.getView_id());
            } else if (name.equalsIgnoreCase(AdvertiseConstant.Fb_Native) && prefManager_data.getApp_Fb_Native_ads().equalsIgnoreCase("true") && !key.equals("NO KEY")) {
                NativeAd nativeAd = new NativeAd(activity, key);
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener(nativeAd)).build());
            } else if (name.equalsIgnoreCase(AdvertiseConstant.Fb_NativeBanner) && prefManager_data.getApp_Fb_NativeBanner_ads().equalsIgnoreCase("true") && !key.equals("NO KEY")) {
                NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, key);
                nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(listener(nativeBannerAd)).build());
            } else {
                // A disabled network, a "NO KEY" key or an unknown name is skipped.
                load_next_data();
            }
        } else {
            img_native.setVisibility(View.GONE);
        }
    }

    /**
     * Once ad loads, its template view replaces what the container holds and the placeholder is
     * hidden; an error tries the next entry.
     */
    NativeAdListener listener(final NativeAdBase ad) {
        return new NativeAdListener() {
            @Override
            public void onError(Ad a, AdError adError) {
                load_next_data();
            }

            @Override
            public void onAdLoaded(Ad a) {
                rl_native_ad.removeAllViews();
                if (ad instanceof NativeAd) {
                    rl_native_ad.addView(NativeAdView.render(activity, (NativeAd) ad));
                } else {
                    rl_native_ad.addView(NativeBannerAdView.render(activity, (NativeBannerAd) ad, NativeBannerAdView.Type.HEIGHT_100));
                }
                img_native.setVisibility(View.GONE);
            }

            @Override
            public void onMediaDownloaded(Ad a) {
            }

            @Override
            public void onAdClicked(Ad a) {
            }

            @Override
            public void onLoggingImpression(Ad a) {
            }
        };
    }
}
