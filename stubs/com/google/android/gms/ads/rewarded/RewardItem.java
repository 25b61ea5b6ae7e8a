// Stand-in for Google Mobile Ads' reward item; never granted by the stand-in.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
