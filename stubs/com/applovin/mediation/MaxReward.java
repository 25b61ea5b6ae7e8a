package com.applovin.mediation;

// Stand-in for AppLovin MAX's MaxReward: never granted by the stand-in.
public interface MaxReward {
}
