/*
 * Exercises RewardVideoAds and RewardVideoAds_bk: offline and unfilled requests, failure reporting
 * from the RewardVideoAds_bk walk, and AdMob and AppLovin rewarded ads loaded through shadows.
 * Rewards and failures reach the test only through listeners set in setUp, which bump the rewards
 * and fails counters. Static counters, listeners and RewardVideoAds_bk's progress dialog persist
 * between tests, so setUp resets them before each test. Slots are set with rewardEntry, one entry
 * per test step.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdsTest {
    AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
    PrefManager_data prefs = new PrefManager_data(activity);
    /**
     * Raised only by the listeners registered in setUp; the assertions compare against them.
     */
    int rewards = 0, fails = 0;

    @Before
    public void setUp() {
        AllDataList.reward_ad_counter = 0;
        // The chained assignment zeroes all four counters in one statement.
        RewardVideoAds.co = RewardVideoAds.co1 = RewardVideoAds_bk.co = RewardVideoAds_bk.co1 = 0;
        // Reset because an earlier test may have left it above zero.
        RewardVideoAds.fail_request_count = 0;
        RewardVideoAds.OnCloseListener onClose = new RewardVideoAds.OnCloseListener() {
            @Override
            public void onAdsCloseClick() {
            }

            @Override
            public void onAdsEarnedRewardClick() {
                rewards++;
            }
        };
        // Registered through static setters, so each test re-registers them to point at its own
        // counters.
        RewardVideoAds.setOnCloseListener(onClose);
        RewardVideoAds_bk.setOnCloseListener(new RewardVideoAds_bk.OnCloseListener() {
            @Override
            public void onAdsCloseClick() {
            }

            @Override
            public void onAdsEarnedRewardClick() {
                rewards++;
            }
        });
        RewardVideoAds_bk.setOnFailListener(new RewardVideoAds_bk.OnAdsListener() {
            @Override
            public void onAddLoadedListener() {
            }

            @Override
            public void onAddErrorListener() {
                fails++;
            }
        });
        // Cleared so the dialog checks below can only see a dialog created in this test.
        RewardVideoAds_bk.progressDialog = null;
    }

    static void rewardEntry(String name, String key) {
        // One slot with one entry, with view_id and apps both null.
        AllDataList.list_reward_video_ads = new ArrayList<>(Arrays.asList(IntertialAdsTest.slot(IntertialAdsTest.entry(name, key, null, null))));
    }

    @Test
    public void offlineShowsUnableToLoad() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        RewardVideoAds.AdShowQue(activity);
        // Offline is not a failed request: the count stays.
        assertEquals(0, RewardVideoAds.fail_request_count);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Unable to load", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void noRewardNetworkFailsThreeTimesThenGrantsTheReward() {
        // No reward flag is set, so each of the first three requests shows one more dialog and
        // grants nothing: 1, 2, then 3 dialogs.
        for (int i = 1; i <= 3; i++) {
            RewardVideoAds.AdShowQue(activity);
            assertEquals(i, ShadowDialog.getShownDialogs().size());
            assertEquals(0, rewards);
        }
        // The fourth request shows no dialog and grants the reward instead, so rewards becomes 1
        // while the dialog count stays at 3.
        RewardVideoAds.AdShowQue(activity);
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertEquals(1, rewards);
    }

    @Test
    public void backupWalkReportsAdmobAndAppodealFailures() {
        prefs.setApp_ads("Admb_Reward_Video", "true");
        rewardEntry("Admb_Reward_Video", "a");
        // Two AdMob loads fail after the walk, which itself ends in a failure; no dialog was shown
        RewardVideoAds_bk.AdShowQue(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, fails);

        prefs.setApp_ads("Admb_Reward_Video", "false");
        prefs.setApp_ads("Startup_Reward_Video", "true");
        // With key "NO KEY" this step fails without any looper drain: 3 + 1 = 4.
        rewardEntry("Appodeal_Reward_Video", "NO KEY");
        RewardVideoAds_bk.AdShowQue(activity);
        assertEquals(4, fails);

        rewardEntry("Appodeal_Reward_Video", "k");
        // With a real key the progress dialog shows while the load is pending; it closes once the
        // looper drains, and the failure brings fails to 5.
        RewardVideoAds_bk.AdShowQue(activity);
        assertTrue(RewardVideoAds_bk.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RewardVideoAds_bk.progressDialog.isShowing());
        assertEquals(5, fails);
    }

    /** Loads every rewarded ad with fill while it is set; the user closes it before the reward. */
    @Implements(RewardedAd.class)
    public static class ShadowRewardedFill {
        static int shows;
        static boolean fill;

        @Implementation
        protected static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
            if (fill) {
                callback.onAdLoaded(new RewardedAd() {
                    @Override
                    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                    }

                    @Override
                    public void show(Activity activity, OnUserEarnedRewardListener listener) {
                        shows++;
                    }
                });
            } else {
                callback.onAdFailedToLoad(new LoadAdError("No fill"));
            }
        }
    }

    @Test
    @Config(shadows = ShadowRewardedFill.class, instrumentedPackages = "com.google.android.gms.ads.rewarded")
    public void admobRewardedAdClosedEarlyIsNotShownAgain() {
        prefs.setApp_ads("Admb_Reward_Video", "true");
        rewardEntry("Admb_Reward_Video", "a");
        ShadowRewardedFill.fill = true;
        // Across these two RewardVideoAds_bk calls the filled ad is shown once; the call made
        // without fill does not show it again.
        RewardVideoAds_bk.AdShowQue(activity);
        ShadowRewardedFill.fill = false;
        RewardVideoAds_bk.AdShowQue(activity);
        assertEquals(1, ShadowRewardedFill.shows);

        ShadowRewardedFill.fill = true;
        // RewardVideoAds behaves the same way: three calls with one fill give one more show, so
        // the static shows count reaches 2.
        RewardVideoAds.AdShowQue(activity);
        ShadowRewardedFill.fill = false;
        RewardVideoAds.AdShowQue(activity);
        RewardVideoAds.AdShowQue(activity);
        assertEquals(2, ShadowRewardedFill.shows);
    }

    /** Each load of a MAX rewarded ad fills; showing it rewards the user and hides it. */
    @Implements(MaxRewardedAd.class)
    public static class ShadowMaxRewardedFill {
        /**
         * A per-instance shadow, so each MaxRewardedAd keeps its own listener and loaded flag.
         */
        MaxRewardedAdListener listener;
        boolean loaded;

        @Implementation
        protected void setListener(MaxRewardedAdListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void loadAd() {
            // The load completes only when the main looper runs, so isReady stays false until the
            // test drains it.
            new Handler(Looper.getMainLooper()).post(() -> {
                loaded = true;
                listener.onAdLoaded(new MaxAd() {
                });
            });
        }

        @Implementation
        protected boolean isReady() {
            return loaded;
        }

        @Implementation
        protected void showAd() {
            // Reward, then hide, both synchronously, so the reward is counted before showAd
            // returns.
            listener.onUserRewarded(null, null);
            listener.onAdHidden(null);
        }
    }

    @Test
    @Config(shadows = ShadowMaxRewardedFill.class, instrumentedPackages = "com.applovin.mediation.ads")
    public void backupWalkShowsALoadedAppLovinAdAndRewards() {
        prefs.setApp_ads("Applovin_Reward_Video", "true");
        rewardEntry("Applovin_Reward_Video", "m");
        // The first call starts the load but cannot show yet; after draining, the ad is ready and
        // no reward has been given.
        RewardVideoAds_bk.AdShowQue(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rewards);
        // The second call finds the same loaded ad ready and shows it, giving one reward.
        RewardVideoAds_bk.AdShowQue(activity);
        assertEquals(1, rewards);
    }
}
