package com.facebook.ads;

// Stand-in for Audience Network's RewardedInterstitialAdListener.
public interface RewardedInterstitialAdListener extends AdListener {
    void onRewardedInterstitialCompleted();

    void onRewardedInterstitialClosed();
}
