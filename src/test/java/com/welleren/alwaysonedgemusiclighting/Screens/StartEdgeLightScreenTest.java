/*
 * Tests the start screen. Clicking start shows the queued interstitial, opens the main screen and
 * finishes. Back opens the exit screen with the package name as its app id and keeps the start
 * screen alive. The crash handler installed by the screen must pass a crash on to
 * Const.defaultHandler exactly once, even after two screens were created. houseAdQueue writes
 * application preferences and the static AllDataList field, and the screen is set up after it.
 */
package com.welleren.alwaysonedgemusiclighting.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.ExitActivity;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.type_p;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.Intertial.activity.CustomIntertitialAdvertiseActivity;
import com.welleren.alwaysonedgemusiclighting.R;
import com.welleren.alwaysonedgemusiclighting.utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartEdgeLightScreenTest {

    /** A queue whose one slot is a house ad, as the backend configures it. */
    static void houseAdQueue() {
        // Writes through the application context, the same preferences the start screen reads.
        PrefManager_data data = new PrefManager_data(RuntimeEnvironment.getApplication());
        data.setApp_ads("Admb_Inter", "true");
        data.setApp_ads("Cust_Inter", "true");
        data.setApp_id("3");
        data.setBack_Counter(1);
        // Replaces the static list instead of adding to it, so a queue left by an earlier test is
        // dropped.
        AllDataList.list_intertial_ads = Arrays.asList(new adver_p(Arrays.asList(new type_p(new adv_data("Cust_Inter", "NO KEY"), "1", "7"))));
    }

    /** Screens started by from, the latest first. */
    static void assertOpened(Activity from, Class<?>... screens) {
        for (Class<?> screen : screens) {
            assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void startShowsQueuedAdThenMainAndBackOpensExit() {
        houseAdQueue();
        StartEdgeLightScreen start = Robolectric.setupActivity(StartEdgeLightScreen.class);
        start.findViewById(R.id.txtStartApp).performClick();
        assertOpened(start, CustomIntertitialAdvertiseActivity.class, MainScreen.class);
        assertTrue(start.isFinishing());

        // A new screen, because the first one is already finishing.
        start = Robolectric.setupActivity(StartEdgeLightScreen.class);
        start.onBackPressed();
        Intent exit = shadowOf(start).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // The exit screen is given the app's package name under "appid".
        assertEquals("com.welleren.alwaysonedgemusiclighting", exit.getStringExtra("appid"));
        // Back only opens the exit screen and leaves the start screen under it.
        assertFalse(start.isFinishing());
    }

    @Test
    public void crashIsReportedThenHandedOnOnceToTheDefaultHandler() {
        final List<Throwable> handed = new ArrayList<>();
        // Const.defaultHandler is static and shared with every later test, so it is saved here and
        // put back in finally.
        Thread.UncaughtExceptionHandler before = Const.defaultHandler;
        Const.defaultHandler = (t, e) -> handed.add(e);
        try {
            // Created twice: the second screen's handler replaces the first one's
            Robolectric.setupActivity(StartEdgeLightScreen.class);
            Robolectric.setupActivity(StartEdgeLightScreen.class);
            RuntimeException crash = new RuntimeException("crash");
            // Calls the process-wide handler directly, which is the one installed by the latest
            // screen.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            // A list holding only this crash shows it reached Const.defaultHandler once, not once
            // for each screen created.
            assertEquals(Collections.singletonList(crash), handed);
        } finally {
            Const.defaultHandler = before;
        }
    }
}
