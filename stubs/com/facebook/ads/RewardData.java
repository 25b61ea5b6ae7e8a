// Stand-in for Audience Network's RewardData (user, currency, amount); the stand-in never rewards.
package com.facebook.ads;

public class RewardData {

    public RewardData(String userId, String currency, int amount) {
    }
}
