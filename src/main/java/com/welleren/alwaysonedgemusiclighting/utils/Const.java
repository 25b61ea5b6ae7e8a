package com.welleren.alwaysonedgemusiclighting.utils;

/**
 * Broadcast actions and extra names shared by the screens and the services, the flags that
 * tell the theme editor which screen opened it, and the handler their crash reports go on to.
 */
public class Const {
    public static final String Action_SetLiveWallpaper = "com.welleren.alwaysonedgemusiclighting.SET_LIVE_WALLPAPER";
    // Extra name on Action_SetLiveWallpaper: "run" or "stop"
    public static final String Action_StopLiveWallpaper = "stop_live_wallpaper";
    public static final String Action_ChangeWindownManager = "com.welleren.alwaysonedgemusiclighting.CHANGE_WINDOW_MANAGER";
    // Handed to EdgeBorderLightView's change*(String) to read the working keys
    public static final String Action_DemoLiveWallpaper = "demo_live_wallpaper";

    public static boolean mainscreen = false;
    public static boolean previewscreen = false;
    public static boolean themeedgelightscreen = false;
    public static boolean mythemescreen = false;
    // The default uncaught exception handler from before the screens install theirs, read when
    // this class loads. Each screen reads it before installing its own, which reports a crash and
    // then hands it on to this one, so a screen created again never hands on to an earlier one.
    public static Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
}
