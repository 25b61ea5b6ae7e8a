// Stand-in for AppLovin MAX's MaxError: the error every load of the stand-in reports.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
