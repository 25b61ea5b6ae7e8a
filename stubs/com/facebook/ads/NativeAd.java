package com.facebook.ads;

import android.content.Context;

// Stand-in for Audience Network's native ad (see NativeAdBase).
public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
    }
}
