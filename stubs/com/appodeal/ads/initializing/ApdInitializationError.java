package com.appodeal.ads.initializing;

// Stand-in for Appodeal's initialisation error; the stand-in reports none.
public class ApdInitializationError {
}
