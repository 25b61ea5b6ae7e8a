package com.google.android.gms.ads.formats;

// Stand-in for Google Mobile Ads' native ad; the app only tests list items against it.
public abstract class UnifiedNativeAd {
}
