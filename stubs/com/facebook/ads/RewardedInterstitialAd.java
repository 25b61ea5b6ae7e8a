// Stand-in for Audience Network's rewarded interstitial: never loaded; every load fails on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Unlike Audience Network, both show overloads return false without displaying, so no completion
 * callback fires.
 */
public class RewardedInterstitialAd implements Ad {

    public RewardedInterstitialAd(Context context, String placementId) {
    }

    public RewardedInterstitialLoadAdConfig buildLoadAdConfig() {
        return new RewardedInterstitialLoadAdConfig();
    }

    public RewardedInterstitialShowAdConfig buildShowAdConfig() {
        return new RewardedInterstitialShowAdConfig();
    }

    public void loadAd(final RewardedInterstitialLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config.listener != null) {
                    config.listener.onError(RewardedInterstitialAd.this, new AdError("No fill (stand-in)"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public boolean show(RewardedInterstitialShowAdConfig config) {
        return false;
    }

    // Builder and config in one
    public static class RewardedInterstitialLoadAdConfig {
        private RewardedInterstitialAdListener listener;

        public RewardedInterstitialLoadAdConfig withAdListener(RewardedInterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The flag is ignored here.
         */
        public RewardedInterstitialLoadAdConfig withFailOnCacheFailureEnabled(boolean enabled) {
            return this;
        }

        /**
         * The reward data is ignored here.
         */
        public RewardedInterstitialLoadAdConfig withRewardData(RewardData rewardData) {
            return this;
        }

        public RewardedInterstitialLoadAdConfig build() {
            return this;
        }
    }

    // Builder and config in one
    public static class RewardedInterstitialShowAdConfig {

        /**
         * The orientation is ignored here.
         */
        public RewardedInterstitialShowAdConfig withAppOrientation(int orientation) {
            return this;
        }

        public RewardedInterstitialShowAdConfig build() {
            return this;
        }
    }
}
