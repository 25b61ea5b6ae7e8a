package com.facebook.ads;

// Stand-in for Audience Network's S2SRewardedInterstitialAdListener (server-side reward).
public interface S2SRewardedInterstitialAdListener extends RewardedInterstitialAdListener {
    void onRewardServerSuccess();

    void onRewardServerFailed();
}
