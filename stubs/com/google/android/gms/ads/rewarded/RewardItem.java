package com.google.android.gms.ads.rewarded;

// Stand-in for Google Mobile Ads' reward item; never granted by the stand-in.
public interface RewardItem {
}
