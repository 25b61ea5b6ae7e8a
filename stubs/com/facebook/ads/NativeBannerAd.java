package com.facebook.ads;

import android.content.Context;

// Stand-in for Audience Network's native banner ad (see NativeAdBase).
public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
    }
}
