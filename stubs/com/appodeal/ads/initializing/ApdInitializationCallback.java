package com.appodeal.ads.initializing;

import java.util.List;

// Stand-in for Appodeal's initialisation callback.
public interface ApdInitializationCallback {
    void onInitializationFinished(List<ApdInitializationError> errors);
}
