package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdsTest {
    AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
    int rewards = 0;

    @Test
    public void offlineShowsUnableToLoad() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        RewardVideoAds.fail_request_count = 0;
        RewardVideoAds.AdShowQue(activity);
        // Offline is not a failed request: the count stays.
        assertEquals(0, RewardVideoAds.fail_request_count);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Unable to load", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void noRewardNetworkFailsThreeTimesThenGrantsTheReward() {
        RewardVideoAds.fail_request_count = 0;
        RewardVideoAds.setOnCloseListener(new RewardVideoAds.OnCloseListener() {
            @Override
            public void onAdsCloseClick() {
            }

            @Override
            public void onAdsEarnedRewardClick() {
                rewards++;
            }
        });
        for (int i = 1; i <= 3; i++) {
            RewardVideoAds.AdShowQue(activity);
            assertEquals(i, ShadowDialog.getShownDialogs().size());
            assertEquals(0, rewards);
        }
        RewardVideoAds.AdShowQue(activity);
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertEquals(1, rewards);
    }
}
