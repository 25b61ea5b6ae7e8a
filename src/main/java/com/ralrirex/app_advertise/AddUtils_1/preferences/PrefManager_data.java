/*
 * Reads and writes the ad configuration in the "ad_data" preferences file through one
 * SharedPreferences handle. LaunchSplash.store_ad_data fills it, and NativeAds reads the flags
 * before trying an entry. A key that was never written falls back to a default: "false" for flags,
 * "" for app_id and the policy text, and 0 for counters. Every setter uses apply, so a new value
 * reads back at once while the disk write is queued.
 */
package com.ralrirex.app_advertise.AddUtils_1.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad configuration LaunchSplash last loaded, in one preferences file. A flag is "true" or
 * "false" and is stored under its name in the backend's "flags" object. Until a configuration
 * arrives every flag reads "false" and every counter 0, so no ad is tried.
 */
public class PrefManager_data {
    SharedPreferences pref;

    public PrefManager_data(Context context) {
        pref = context.getSharedPreferences("ad_data", Context.MODE_PRIVATE);
    }

    /**
     * Stores whatever names the backend's "flags" object carries, so a name with no getter here is
     * saved but never read.
     */
    public void setApp_ads(String name, String value) {
        pref.edit().putString(name, value).apply();
    }

    /**
     * NativeAds checks flags with equalsIgnoreCase("true"), so any value other than "true" in some
     * letter case counts as off.
     */
    String flag(String name) {
        return pref.getString(name, "false");
    }

    public String getApp_Admb_Banner_ads() {
        return flag("Admb_Banner");
    }

    public String getApp_fb_banner_ads() {
        return flag("Fb_Banner");
    }

    public String getApp_Applovin_banner_ads() {
        return flag("Applovin_Banner");
    }

    public String getApp_Startup_Banner_ads() {
        return flag("Startup_Banner");
    }

    public String getApp_Cust_Banner_ads() {
        return flag("Cust_Banner");
    }

    public String getApp_Admb_Inter_ads() {
        return flag("Admb_Inter");
    }

    public String getApp_Fb_Inter_ads() {
        return flag("Fb_Inter");
    }

    public String getApp_Applovin_Inter_ads() {
        return flag("Applovin_Inter");
    }

    public String getApp_Startup_Inter_ads() {
        return flag("Startup_Inter");
    }

    public String getApp_Cust_Inter_ads() {
        return flag("Cust_Inter");
    }

    /**
     * "web_inter" has no matching network name in AdvertiseConstant.
     */
    public String getApp_web_inter() {
        return flag("web_inter");
    }

    public String getApp_Admb_Reward_Video_ads() {
        return flag("Admb_Reward_Video");
    }

    public String getApp_Fb_Reward_Video_ads() {
        return flag("Fb_Reward_Video");
    }

    public String getApp_Applovin_Reward_Video_ads() {
        return flag("Applovin_Reward_Video");
    }

    /**
     * "Startup_Reward_Video" has no matching network name in AdvertiseConstant.
     */
    public String getApp_Startup_Reward_Video_ads() {
        return flag("Startup_Reward_Video");
    }

    public String getApp_Fb_Native_ads() {
        return flag("Fb_Native");
    }

    public String getApp_Fb_NativeBanner_ads() {
        return flag("Fb_NativeBanner");
    }

    public String getApp_Cust_Native_ads() {
        return flag("Cust_Native");
    }

    public String getApp_id() {
        return pref.getString("app_id", "");
    }

    public void setApp_id(String app_id) {
        pref.edit().putString("app_id", app_id).apply();
    }

    public int getBack_Counter() {
        return pref.getInt("back_counter", 0);
    }

    public void setBack_Counter(int back_counter) {
        pref.edit().putInt("back_counter", back_counter).apply();
    }

    public int getList_Counter() {
        return pref.getInt("list_counter", 0);
    }

    public void setList_Counter(int list_counter) {
        pref.edit().putInt("list_counter", list_counter).apply();
    }

    public int getList_ad_Type() {
        return pref.getInt("list_ad_type", 0);
    }

    public void setList_ad_Type(int list_ad_type) {
        pref.edit().putInt("list_ad_type", list_ad_type).apply();
    }

    /**
     * Holds the raw JSON text that LaunchSplash.privacy_about parsed once before storing it.
     * Callers parse it again and get "" until the first good answer arrives.
     */
    public String getPrivacyAbout() {
        return pref.getString("privacy_about", "");
    }

    public void setPrivacyAbout(String privacy_about) {
        pref.edit().putString("privacy_about", privacy_about).apply();
    }
}
