package com.applovin.mediation;

// Stand-in for AppLovin MAX's MaxError: the error every load of the stand-in reports.
public interface MaxError {
    String getMessage();
}
