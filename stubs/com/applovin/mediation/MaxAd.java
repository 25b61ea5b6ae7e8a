package com.applovin.mediation;

// Stand-in for AppLovin MAX's MaxAd: no ad is ever loaded, so nothing implements it.
public interface MaxAd {
}
