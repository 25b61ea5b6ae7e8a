package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.type_p;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.Intertial.activity.CustomIntertitialAdvertiseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IntertialAdsTest {
    AppCompatActivity activity;
    PrefManager_data prefs;
    int released;
    IntertialAds.OnAdsListener listener = () -> released++;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        prefs = new PrefManager_data(activity);
        AllDataList.inter_ad_counter = 0;
        IntertialAds.co = 0;
        IntertialAds.co1 = 0;
        IntertialAds.MyFbInter = null;
        IntertialAds.FbInterstitialAd = null;
    }

    static adver_p slot(type_p... entries) {
        return new adver_p(new ArrayList<>(Arrays.asList(entries)));
    }

    static type_p entry(String name, String key, String view_id, String apps) {
        return new type_p(new adv_data(name, key), view_id, apps);
    }

    @Test
    public void releasesAtOnceWithFlagsOffOfflineOrBackCounterZero() {
        AllDataList.list_intertial_ads = new ArrayList<>(Arrays.asList(slot(entry("Cust_Inter", "", "2", "5"))));
        IntertialAds.AdShowQue(0, activity, "", listener);
        assertEquals(1, released);

        prefs.setApp_ads("Admb_Inter", "true");
        prefs.setApp_ads("Cust_Inter", "true");
        IntertialAds.BackAdShowQue(0, activity, "", listener);
        assertEquals(2, released);

        prefs.setBack_Counter(1);
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        IntertialAds.AdShowQue(0, activity, "", listener);
        IntertialAds.BackAdShowQue(0, activity, "", listener);
        assertEquals(4, released);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void walksNetworksThatNeverFillAndReleases() {
        for (String name : new String[]{"Admb_Inter", "Fb_Inter", "Applovin_Inter", "Startup_Inter"}) {
            prefs.setApp_ads(name, "true");
        }
        AllDataList.list_intertial_ads = new ArrayList<>(Arrays.asList(slot(entry("Admb_Inter", "a", null, null),
                entry("Fb_Inter", "f", null, null), entry("Applovin_Inter", "m", null, null), entry("Startup_Inter", "s", null, null))));
        IntertialAds.AdShowQue(0, activity, "", listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, released);
        assertNotNull(IntertialAds.FbInterstitialAd);
        assertNotNull(IntertialAds.MyFbInter);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void customEntryOpensHouseAdWithAppAndViewId() {
        prefs.setApp_ads("Admb_Inter", "true");
        prefs.setApp_ads("Cust_Inter", "true");
        prefs.setApp_id("3");
        AllDataList.list_intertial_ads = new ArrayList<>(Arrays.asList(slot(entry("Cust_Inter", "", "2", "5"))));
        IntertialAds.AdShowQue(0, activity, "", listener);
        assertEquals(1, released);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomIntertitialAdvertiseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3,2", started.getStringExtra(Intent.EXTRA_TEXT));
    }
}
