/*
 * Wraps one private SharedPreferences file behind static typed getters and setters, and names
 * every key the app stores. Working keys hold what the editor shows, while FINISH_ keys hold the
 * applied theme. EdgeBorderLightView's String loaders pick one set or the other by action. Every
 * setter writes through apply, and getters fall back to fixed defaults when a key is absent.
 */
package com.welleren.alwaysonedgemusiclighting.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over the app's one preferences file. Absent values read as 0, null and false.
 */
public class MySharePreferencesEdge {
    /**
     * Renaming this file points every reader at an empty file, so every key reads as its default.
     */
    private static final String NAME = "edge_light_prefs";

    // Working keys: the editor and the overlay read and write these
    public static final String BACKGROUND = "BACKGROUND";
    public static final String BACKGROUNDCOLOR = "BACKGROUNDCOLOR";
    public static final String BACKGROUNDLINK = "BACKGROUNDLINK";
    public static final String CHECKNOTCH = "CHECKNOTCH";
    public static final String CHECKRUN = "CHECKRUN";
    /**
     * The six colour keys hold strings that Color.parseColor reads. The view appends the first
     * colour again as a seventh.
     */
    public static final String COLOR1 = "COLOR1";
    public static final String COLOR2 = "COLOR2";
    public static final String COLOR3 = "COLOR3";
    public static final String COLOR4 = "COLOR4";
    public static final String COLOR5 = "COLOR5";
    public static final String COLOR6 = "COLOR6";
    public static final String ControlWindowManager = "ControlWindowManager";
    /**
     * WIDTH and HEIGHT are written by Utills.getHeightScreen as the real display size in pixels.
     */
    public static final String HEIGHT = "HEIGHT";
    public static final String HOLECORNER = "HOLECORNER";
    public static final String HOLERADIUS = "HOLERADIUS";
    public static final String HOLERADIUSY = "HOLERADIUSY";
    /**
     * The view draws a hole only for "circle" or "round". Any other value, including null, draws
     * none.
     */
    public static final String HOLESHARP = "HOLESHARP";
    public static final String HOLEX = "HOLEX";
    public static final String HOLEY = "HOLEY";
    public static final String ID_THEME = "ID_THEME";
    public static final String INFILITYHEIGHT = "INFILITYHEIGHT";
    public static final String INFILITYRADIUS = "INFILITYRADIUS";
    public static final String INFILITYRADIUSB = "INFILITYRADIUSB";
    /**
     * The view bends the top edge only for "infilityU" or "infilityV".
     */
    public static final String INFILITYSHARP = "INFILITYSHARP";
    public static final String INFILITYWIDTH = "INFILITYWIDTH";
    public static final String NOTCHBOTTOM = "NOTCHBOTTOM";
    public static final String NOTCHHEIGHT = "NOTCHHEIGHT";
    public static final String NOTCHRADIUSBOTTOM = "NOTCHRADIUSBOTTOM";
    public static final String NOTCHRADIUSTOP = "NOTCHRADIUSTOP";
    public static final String NOTCHTOP = "NOTCHTOP";
    public static final String RADIUSBOTTOM = "RADIUSBOTTOM";
    public static final String RADIUSTOP = "RADIUSTOP";
    /**
     * Either "line" or a shape name that DecodeEdgeResource decodes.
     */
    public static final String SHAPE = "SHAPE";
    public static final String SIZE = "SIZE";
    /**
     * Degrees the gradient turns per frame. At 0, the view asks for no further frames.
     */
    public static final String SPEED = "SPEED";
    public static final String START_DATABASE = "START_DATABASE";
    public static final String TIME_COUNTER_RATE = "TIME_COUNTER_RATE";
    public static final String WIDTH = "WIDTH";
    // The applied theme, which the live wallpaper draws
    public static final String FINISH_BACKGROUND = "FINISH_BACKGROUND";
    /**
     * The wallpaper reads FINISH_BACKGROUND as 1 for the system wallpaper, 2 for the photo at
     * FINISH_BACKGROUNDLINK, and anything else, including an absent 0, for this colour. An absent
     * colour gives black.
     */
    public static final String FINISH_BACKGROUNDCOLOR = "FINISH_BACKGROUNDCOLOR";
    /**
     * A file path. The photo is used only if the file exists and decodes.
     */
    public static final String FINISH_BACKGROUNDLINK = "FINISH_BACKGROUNDLINK";
    /**
     * A boolean. When absent it reads false, so the outline has no notch.
     */
    public static final String FINISH_CHECKNOTCH = "FINISH_CHECKNOTCH";
    public static final String FINISH_COLOR1 = "FINISH_COLOR1";
    public static final String FINISH_COLOR2 = "FINISH_COLOR2";
    public static final String FINISH_COLOR3 = "FINISH_COLOR3";
    public static final String FINISH_COLOR4 = "FINISH_COLOR4";
    public static final String FINISH_COLOR5 = "FINISH_COLOR5";
    public static final String FINISH_COLOR6 = "FINISH_COLOR6";
    public static final String FINISH_HOLECORNER = "FINISH_HOLECORNER";
    public static final String FINISH_HOLERADIUS = "FINISH_HOLERADIUS";
    public static final String FINISH_HOLERADIUSY = "FINISH_HOLERADIUSY";
    public static final String FINISH_HOLESHARP = "FINISH_HOLESHARP";
    public static final String FINISH_HOLEX = "FINISH_HOLEX";
    public static final String FINISH_HOLEY = "FINISH_HOLEY";
    public static final String FINISH_INFILITYHEIGHT = "FINISH_INFILITYHEIGHT";
    public static final String FINISH_INFILITYRADIUS = "FINISH_INFILITYRADIUS";
    public static final String FINISH_INFILITYRADIUSB = "FINISH_INFILITYRADIUSB";
    public static final String FINISH_INFILITYSHARP = "FINISH_INFILITYSHARP";
    public static final String FINISH_INFILITYWIDTH = "FINISH_INFILITYWIDTH";
    public static final String FINISH_NOTCHBOTTOM = "FINISH_NOTCHBOTTOM";
    public static final String FINISH_NOTCHHEIGHT = "FINISH_NOTCHHEIGHT";
    public static final String FINISH_NOTCHRADIUSBOTTOM = "FINISH_NOTCHRADIUSBOTTOM";
    public static final String FINISH_NOTCHRADIUSTOP = "FINISH_NOTCHRADIUSTOP";
    public static final String FINISH_NOTCHTOP = "FINISH_NOTCHTOP";
    public static final String FINISH_RADIUSBOTTOM = "FINISH_RADIUSBOTTOM";
    public static final String FINISH_RADIUSTOP = "FINISH_RADIUSTOP";
    /**
     * When absent, the view keeps whatever shape type it already had.
     */
    public static final String FINISH_SHAPE = "FINISH_SHAPE";
    public static final String FINISH_SIZE = "FINISH_SIZE";
    public static final String FINISH_SPEED = "FINISH_SPEED";

    /**
     * MODE_PRIVATE keeps the file to this app. Each call asks the context again rather than
     * caching.
     */
    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply updates the in-memory values at once and writes to disk later, so a getter called
     * right after sees the new value.
     */
    public static void setInt(String key, int value, Context context) {
        get(context).edit().putInt(key, value).apply();
    }

    /**
     * An absent key reads as 0. A key stored under another type throws ClassCastException.
     */
    public static int getInt(String key, Context context) {
        return get(context).getInt(key, 0);
    }

    /**
     * Unlike setInt, the context comes first here.
     */
    public static void setString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    /**
     * An absent key reads as null. Every reader in the view and the wallpaper checks for null
     * before parsing.
     */
    public static String getString(String key, Context context) {
        return get(context).getString(key, null);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        get(context).edit().putBoolean(key, value).apply();
    }

    /**
     * An absent key reads as false.
     */
    public static boolean getBooleanValue(String key, Context context) {
        return get(context).getBoolean(key, false);
    }
}
