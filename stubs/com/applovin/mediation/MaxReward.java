// Stand-in for AppLovin MAX's MaxReward: never granted by the stand-in.
package com.applovin.mediation;

public interface MaxReward {
}
