// Stand-in for the Appodeal SDK: initialisation finishes on the main looper; nothing is ever
// loaded (every load fails on the main looper); show does nothing.
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;

import java.util.ArrayList;

/**
 * Unlike the SDK, show returns false without displaying anything, and banner views stay empty.
 */
public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER_VIEW = 64;
    public static final int REWARDED_VIDEO = 128;

    private static int noAutoCache;
    private static BannerCallbacks bannerCallbacks;
    private static InterstitialCallbacks interstitialCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;

    public static void initialize(Activity activity, String appKey, final int adTypes, final ApdInitializationCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onInitializationFinished(new ArrayList<ApdInitializationError>());
                }
                // The callback may have turned auto-cache off for its type
                failToLoad(adTypes & ~noAutoCache);
            }
        });
    }

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
        // The consent flag is ignored here, unlike the SDK.
        initialize(activity, appKey, adTypes, (ApdInitializationCallback) null);
    }

    public static void setAutoCache(int adTypes, boolean autoCache) {
        noAutoCache = autoCache ? noAutoCache & ~adTypes : noAutoCache | adTypes;
    }

    public static void cache(Activity activity, int adTypes) {
        failToLoad(adTypes);
    }

    public static boolean isLoaded(int adTypes) {
        return false;
    }

    public static boolean show(Activity activity, int adTypes) {
        return false;
    }

    public static BannerView getBannerView(Activity activity) {
        return new BannerView(activity);
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    /**
     * Each load fails: auto-cache after initialisation and each cache() call. The failure goes to
     * the callbacks set by the time it runs on the main looper.
     */
    private static void failToLoad(final int adTypes) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if ((adTypes & BANNER_VIEW) != 0 && bannerCallbacks != null) {
                    bannerCallbacks.onBannerFailedToLoad();
                }
                if ((adTypes & INTERSTITIAL) != 0 && interstitialCallbacks != null) {
                    interstitialCallbacks.onInterstitialFailedToLoad();
                }
                if ((adTypes & REWARDED_VIDEO) != 0 && rewardedVideoCallbacks != null) {
                    rewardedVideoCallbacks.onRewardedVideoFailedToLoad();
                }
            }
        });
    }
}
