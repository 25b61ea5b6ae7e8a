/*
 * Drives IntertialAds.AdShowQue and BackAdShowQue under Robolectric and counts how often they call
 * the OnAdsListener back; each scenario expects one call per request. Flags are stored through
 * PrefManager_data and slots are placed straight into AllDataList, so no backend is needed.
 * Network SDKs either get no fill in the test environment or are replaced by shadows and
 * subclassed ad objects that control loading and showing. Static state in IntertialAds and
 * AllDataList outlives a single test, so setUp resets it before each one.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IntertialAdsTest {
    AppCompatActivity activity;
    PrefManager_data prefs;
    int released;
    /**
     * Every release increments released, so each asserted count equals the number of requests that
     * handed control back.
     */
    IntertialAds.OnAdsListener listener = () -> released++;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        prefs = new PrefManager_data(activity);
        // Statics keep their values between tests, so the counters, co, co1 and both cached ad
        // objects start over here.
        AllDataList.inter_ad_counter = 0;
        IntertialAds.co = 0;
        IntertialAds.co1 = 0;
        IntertialAds.ApplovinInterstitialAd = null;
        IntertialAds.FbInterstitialAd = null;
    }

    /**
     * Shared with the banner and reward tests: builds one adver_p slot holding the given entries
     * in order.
     */
    static adver_p slot(type_p... entries) {
        return new adver_p(new ArrayList<>(Arrays.asList(entries)));
    }

    /**
     * view_id and apps are passed through as given; the network tests use null for both.
     */
    static type_p entry(String name, String key, String view_id, String apps) {
        return new type_p(new adv_data(name, key), view_id, apps);
    }

    @Test
    public void releasesAtOnceWithFlagsOffOfflineOrBackCounterZero() {
        // No flags are stored yet, so this request releases at once.
        AllDataList.list_intertial_ads = new ArrayList<>(Arrays.asList(slot(entry("Cust_Inter", "", "2", "5"))));
        IntertialAds.AdShowQue(0, activity, "", listener);
        assertEquals(1, released);

        prefs.setApp_ads("Admb_Inter", "true");
        prefs.setApp_ads("Cust_Inter", "true");
        // Both flags are on, but the back counter has not been set, so the back request still
        // releases without showing anything.
        IntertialAds.BackAdShowQue(0, activity, "", listener);
        assertEquals(2, released);

        prefs.setBack_Counter(1);
        // Removing the active network leaves the device offline, so both requests release: 2 + 2 =
        // 4, and no activity has been started by any call in this test.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        IntertialAds.AdShowQue(0, activity, "", listener);
        IntertialAds.BackAdShowQue(0, activity, "", listener);
        assertEquals(4, released);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void walksNetworksThatNeverFillAndReleases() {
        // All four network flags are on, each with its own entry and key, so the walk can try
        // every network in the slot.
        for (String name : new String[]{"Admb_Inter", "Fb_Inter", "Applovin_Inter", "Startup_Inter"}) {
            prefs.setApp_ads(name, "true");
        }
        AllDataList.list_intertial_ads = new ArrayList<>(Arrays.asList(slot(entry("Admb_Inter", "a", null, null),
                entry("Fb_Inter", "f", null, null), entry("Applovin_Inter", "m", null, null), entry("Startup_Inter", "s", null, null))));
        IntertialAds.AdShowQue(0, activity, "", listener);
        // Load results come back on the main looper; after draining it none has filled and the
        // listener has run once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, released);
        // Both ad objects exist, which shows the walk reached the Fb and AppLovin entries after
        // the AdMob one.
        assertNotNull(IntertialAds.FbInterstitialAd);
        assertNotNull(IntertialAds.ApplovinInterstitialAd);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void customEntryOpensHouseAdWithAppAndViewId() {
        prefs.setApp_ads("Admb_Inter", "true");
        prefs.setApp_ads("Cust_Inter", "true");
        // With app id 3 and the entry's view_id 2, the started intent carries "3,2" in EXTRA_TEXT,
        // app id first.
        prefs.setApp_id("3");
        AllDataList.list_intertial_ads = new ArrayList<>(Arrays.asList(slot(entry("Cust_Inter", "", "2", "5"))));
        IntertialAds.AdShowQue(0, activity, "", listener);
        assertEquals(1, released);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomIntertitialAdvertiseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3,2", started.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backRequestShowsAReadyAppLovinAdOverItsOwnScreen() {
        prefs.setApp_ads("Applovin_Inter", "true");
        prefs.setBack_Counter(1);
        int[] shown = {0};
        // Cleared so the test does not depend on a value left by another test.
        IntertialAds.newContext = null;
        // A cached ad that always reports ready and only counts showAd calls, so the queue can use
        // it without loading.
        IntertialAds.ApplovinInterstitialAd = new MaxInterstitialAd("m", activity) {
            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void showAd() {
                shown[0]++;
            }
        };
        AllDataList.list_intertial_ads = new ArrayList<>(Arrays.asList(slot(entry("Applovin_Inter", "m", null, null))));
        // The listener runs at once; the show is checked only after the main looper has advanced 2
        // seconds, which lets any delayed post run.
        IntertialAds.BackAdShowQue(0, activity, "", listener);
        assertEquals(1, released);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, shown[0]);
    }

    /** An AdMob ad shows once; a second show, or one marked broken, fails to show. */
    static class OneShowAd extends InterstitialAd {
        FullScreenContentCallback callback;
        int shows;
        boolean broken;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            // Post-increment tests the old count, so shows rises on every call, failed ones
            // included: a broken ad ends at 1 after one attempt.
            if (shows++ == 0 && !broken) {
                callback.onAdDismissedFullScreenContent();
            } else {
                callback.onAdFailedToShowFullScreenContent(new AdError("Already shown"));
            }
        }
    }

    @Implements(InterstitialAd.class)
    public static class ShadowAdmobFill {
        /**
         * Ad handed to the next load call; null means that load gets no fill.
         */
        static InterstitialAd fill;

        @Implementation
        protected static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
            InterstitialAd ad = fill;
            // Cleared before the callback, so a fill reaches only one load and every later load
            // fails with "No fill".
            fill = null;
            if (ad != null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError("No fill"));
            }
        }
    }

    @Test
    @Config(shadows = ShadowAdmobFill.class, instrumentedPackages = "com.google.android.gms.ads.interstitial")
    public void admobAdIsShownOnceAndAFailedShowReleases() {
        prefs.setApp_ads("Admb_Inter", "true");
        AllDataList.list_intertial_ads = new ArrayList<>(Arrays.asList(slot(entry("Admb_Inter", "a", null, null))));
        OneShowAd ad = new OneShowAd();
        ShadowAdmobFill.fill = ad;
        // Loads; shows and is dismissed; loads again (no fill) instead of showing the same ad
        for (int i = 0; i < 3; i++) {
            IntertialAds.AdShowQue(0, activity, "", listener);
        }
        assertEquals(3, released);
        assertEquals(1, ad.shows);

        OneShowAd broken = new OneShowAd();
        broken.broken = true;
        ShadowAdmobFill.fill = broken;
        // Across these two calls the broken ad is shown once, the show fails, and each call still
        // releases: 3 + 2 = 5.
        IntertialAds.AdShowQue(0, activity, "", listener);
        IntertialAds.AdShowQue(0, activity, "", listener);
        assertEquals(1, broken.shows);
        assertEquals(5, released);
    }

    @Implements(Appodeal.class)
    public static class ShadowAppodealLoaded {
        /**
         * Returned by isLoaded for whatever ad types are asked about.
         */
        static boolean loaded;

        @Implementation
        protected static boolean isLoaded(int adTypes) {
            return loaded;
        }

        @Implementation
        protected static boolean show(Activity activity, int adTypes) {
            // Takes the InterstitialCallbacks Appodeal holds in its static interstitialCallbacks
            // field and reports a failed show to them, then returns false.
            InterstitialCallbacks callbacks = ReflectionHelpers.getStaticField(Appodeal.class, "interstitialCallbacks");
            callbacks.onInterstitialShowFailed();
            return false;
        }
    }

    @Test
    @Config(shadows = ShadowAppodealLoaded.class, instrumentedPackages = "com.appodeal.ads")
    public void appodealAdThatFailsToShowReleases() {
        prefs.setApp_ads("Startup_Inter", "true");
        AllDataList.list_intertial_ads = new ArrayList<>(Arrays.asList(slot(entry("Startup_Inter", "k", null, null))));
        // While loaded is false the request releases once the main looper is drained.
        IntertialAds.AdShowQue(0, activity, "", listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, released);
        ShadowAppodealLoaded.loaded = true;
        // Now isLoaded is true, the shadow's show fails, and the listener runs again without
        // draining the looper.
        IntertialAds.AdShowQue(0, activity, "", listener);
        assertEquals(2, released);
    }
}
