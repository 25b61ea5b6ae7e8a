package com.ralrirex.app_advertise.AddUtils_1.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's chosen language code; "" until the splash stores the device's.
 */
public class AppPrefs {
    SharedPreferences pref;

    public AppPrefs(Context context) {
        pref = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public String getLanguage() {
        return pref.getString("language", "");
    }

    public void setLanguage(String language) {
        pref.edit().putString("language", language).apply();
    }
}
