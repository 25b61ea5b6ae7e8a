/*
 * Fixed network names that the ad classes match against each slot entry's "adv_name" to choose
 * which SDK or house ad to load. Most of them are also the keys of the matching on/off flags in
 * PrefManager_data; for example, getApp_Admb_Banner_ads reads "Admb_Banner".
 */
package com.ralrirex.app_advertise.AddUtils_1;

/**
 * Network names of the slot entries ("adv_name" in the backend's configuration).
 */
public class AdvertiseConstant {
    public static final String Admb_Banner = "Admb_Banner";
    public static final String Fb_Banner = "Fb_Banner";
    public static final String Applovin_Banner = "Applovin_Banner";
    public static final String Startup_Banner = "Startup_Banner";
    public static final String Cust_Banner = "Cust_Banner";
    public static final String Admb_Inter = "Admb_Inter";
    public static final String Fb_Inter = "Fb_Inter";
    public static final String Applovin_Inter = "Applovin_Inter";
    public static final String Startup_Inter = "Startup_Inter";
    public static final String Cust_Inter = "Cust_Inter";
    public static final String Admb_Reward_Video = "Admb_Reward_Video";
    public static final String Fb_Reward_Video = "Fb_Reward_Video";
    public static final String Applovin_Reward_Video = "Applovin_Reward_Video";
    public static final String Appodeal_Reward_Video = "Appodeal_Reward_Video";
    /**
     * NativeAds compares these three with equalsIgnoreCase, so the backend may send them in any
     * letter case.
     */
    public static final String Fb_Native = "Fb_Native";
    public static final String Fb_NativeBanner = "Fb_NativeBanner";
    public static final String Cust_Native = "Cust_Native";
}
