// Stand-in for Audience Network's S2SRewardedInterstitialAdListener (server-side reward).
package com.facebook.ads;

public interface S2SRewardedInterstitialAdListener extends RewardedInterstitialAdListener {
    void onRewardServerSuccess();

    void onRewardServerFailed();
}
