package com.welleren.alwaysonedgemusiclighting.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen helpers.
 */
public class Utills {

    /**
     * Stores the real display size (status and navigation bars included) under WIDTH and HEIGHT.
     */
    public static void getHeightScreen(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.WIDTH, metrics.widthPixels, activity);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.HEIGHT, metrics.heightPixels, activity);
    }
}
