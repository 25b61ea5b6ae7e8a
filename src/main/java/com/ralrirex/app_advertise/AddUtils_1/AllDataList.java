package com.ralrirex.app_advertise.AddUtils_1;

import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;

import java.util.ArrayList;
import java.util.List;

/**
 * The slots of each ad kind that LaunchSplash loaded, and the shared cursor of each kind.
 */
public class AllDataList {
    public static List<adver_p> list_Banner_ads = new ArrayList<>();
    public static List<adver_p> list_intertial_ads = new ArrayList<>();
    public static List<adver_p> list_reward_video_ads = new ArrayList<>();
    public static List<adver_p> list_Native_ads = new ArrayList<>();
    public static List<adver_p> list_NativeBanner_ads = new ArrayList<>();
    public static int banner_ad_counter = 0;
    public static int inter_ad_counter = 0;
    public static int reward_ad_counter = 0;
    public static int native_ad_counter = 0;
    public static int nativebanner_ad_counter = 0;
}
