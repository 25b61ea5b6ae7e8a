/*
 * Runs LaunchSplash.get_ad_data and privacy_about against a local HttpServer serving stub JSON and
 * checks what ends up in PrefManager_data and AllDataList. Each test serves a directory, launches,
 * waits for the client's running calls to finish and drains the main looper. It then expects the
 * next screen to be opened and the splash to be finishing. One test checks that a full
 * configuration is stored; two check that an unusable answer or an unreachable backend leave
 * earlier stored values in place.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchSplashTest {
    HttpServer server;
    Activity splash = Robolectric.setupActivity(Activity.class);
    PrefManager_data pref = new PrefManager_data(splash);

    /**
     * Port 0 picks a free port; the property is cleared again in tearDown.
     */
    void serve(File dir) throws Exception {
        server = BackendServer.start(0, dir);
        System.setProperty("app_advertise.backend", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Runs both requests as the splash does and hands their results to the main thread. */
    void launch() throws Exception {
        // LaunchSplashTest.class is only the target the splash should open next, as checked in
        // assertNextOpened.
        LaunchSplash.get_ad_data(pref, splash, LaunchSplashTest.class);
        LaunchSplash.privacy_about(pref, splash);
        // Polls the shared client's dispatcher up to 400 times at 25 ms, about 10 seconds, until
        // no call is running.
        for (int i = 0; i < 400 && LaunchSplash.client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertNextOpened() {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LaunchSplashTest.class.getName(), next.getComponent().getClassName());
        // After starting the next screen the splash must also be finishing.
        assertTrue(splash.isFinishing());
    }

    @After
    public void tearDown() {
        System.clearProperty("app_advertise.backend");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void launchStoresConfigurationAndTextsThenOpensNext() throws Exception {
        serve(new File("stubs/backend"));
        launch();
        // Values below come from the stub files: app id 3, flags kept as strings, counters as
        // ints, and three banner and two reward slots.
        assertEquals("3", pref.getApp_id());
        assertEquals("true", pref.getApp_Cust_Inter_ads());
        assertEquals("false", pref.getApp_Startup_Reward_Video_ads());
        assertEquals(1, pref.getBack_Counter());
        assertEquals(4, pref.getList_Counter());
        assertEquals(1, pref.getList_ad_Type());
        assertEquals(3, AllDataList.list_Banner_ads.size());
        assertEquals(2, AllDataList.list_reward_video_ads.size());
        assertEquals("1", AllDataList.list_intertial_ads.get(0).getType_pList().get(1).getView_id());
        assertEquals("NO KEY", AllDataList.list_intertial_ads.get(0).getType_pList().get(1).getAdvertise_ob().getAd_key());
        assertTrue(new JSONObject(pref.getPrivacyAbout()).has("privacy_policy"));
        assertNextOpened();
    }

    @Test
    public void unreadableOrErrorAnswersKeepStoredDataAndOpenNext() throws Exception {
        File dir = Files.createTempDirectory("backend").toFile();
        // Only this one file, with an empty flags object, is served from the temporary directory;
        // the test expects the launch to leave stored values untouched.
        Files.write(new File(dir, "front_3.json").toPath(), "{\"app_id\": \"4\", \"flags\": {}}".getBytes());
        serve(dir);
        assertKept();
    }

    @Test
    public void backendDownKeepsStoredDataAndOpensNext() throws Exception {
        serve(new File("stubs/backend"));
        // Stopping right after setting the property leaves nothing listening on that port, so both
        // requests fail.
        server.stop(0);
        assertKept();
    }

    /**
     * assertSame rather than equals is used, so replacing the interstitial list even with an equal
     * copy fails the check.
     */
    void assertKept() throws Exception {
        pref.setApp_id("5");
        pref.setPrivacyAbout("{\"about\": \"old\"}");
        List<?> inter = AllDataList.list_intertial_ads;
        launch();
        assertEquals("5", pref.getApp_id());
        assertEquals("{\"about\": \"old\"}", pref.getPrivacyAbout());
        assertSame(inter, AllDataList.list_intertial_ads);
        assertNextOpened();
    }
}
