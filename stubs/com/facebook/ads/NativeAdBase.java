// Stand-in for Audience Network's NativeAdBase: never loaded; every load fails on the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Unlike Audience Network, nothing is fetched, so onAdLoaded, onMediaDownloaded and impressions
 * never fire.
 */
public abstract class NativeAdBase implements Ad {

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(final NativeLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config.listener != null) {
                    config.listener.onError(NativeAdBase.this, new AdError("No fill (stand-in)"));
                }
            }
        });
    }

    // Builder and config in one
    public static class NativeLoadAdConfig {
        private NativeAdListener listener;

        public NativeLoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
