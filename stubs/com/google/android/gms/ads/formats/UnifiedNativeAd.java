// Stand-in for Google Mobile Ads' native ad; the app only tests list items against it.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
