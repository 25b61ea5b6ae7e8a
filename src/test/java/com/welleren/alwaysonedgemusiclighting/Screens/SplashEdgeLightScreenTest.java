/*
 * Robolectric tests for the splash screen. On a first run it stores the device language, and
 * whatever the lookup reports, it opens the start screen and finishes. The online path is reached
 * by calling RetrieveFeedTask.onPostExecute(true) directly while a local HTTP server answers from
 * stubs/backend, with its address passed in a system property. The test then polls
 * PrefManager_data until the app id and privacy texts arrive. setUp clears the active network
 * before each test, so every screen built here starts on its offline path.
 */
package com.welleren.alwaysonedgemusiclighting.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ralrirex.app_advertise.AddUtils_1.preferences.AppPrefs;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Locale;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashEdgeLightScreenTest {
    /**
     * Built on the application context, so a language the splash screen stores is read back here,
     * and one set here is seen by the screen.
     */
    AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());

    // Offline by the local check, so no splash looks up ads.example
    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks a new start. If
     * nothing was started, next is null and the check fails with a NullPointerException.
     */
    static void assertOpenedStart(SplashEdgeLightScreen splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartEdgeLightScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunStoresLanguageOfflineAndOnlineOpenStart() throws Exception {
        String device = Locale.getDefault().getLanguage();
        SplashEdgeLightScreen splash = Robolectric.setupActivity(SplashEdgeLightScreen.class);
        assertEquals(device, prefs.getLanguage());
        assertOpenedStart(splash);

        // Online (the lookup answered): configuration and texts from the backend, then start
        HttpServer server = BackendServer.start(0, new File("stubs/backend"));
        System.setProperty("app_advertise.backend", "http://127.0.0.1:" + server.getAddress().getPort());
        PrefManager_data data = new PrefManager_data(splash);
        try {
            // Calling onPostExecute directly takes the path of a lookup that answered, with no
            // network check at all.
            splash.new RetrieveFeedTask().onPostExecute(true);
            // Polls at most 400 times with 25 ms sleeps, about 10 s in all, until both values are
            // non-empty. Idling the main looper each round lets results posted there run.
            for (int i = 0; i < 400 && (data.getPrivacyAbout().isEmpty() || data.getApp_id().isEmpty()); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Runs even if polling throws, so the property and the server never outlive this test.
            System.clearProperty("app_advertise.backend");
            server.stop(0);
        }
        assertEquals("3", data.getApp_id());
        assertTrue(new JSONObject(data.getPrivacyAbout()).has("about"));
        assertOpenedStart(splash);
    }

    @Test
    public void chosenLanguageIsKeptAndAppliedAndFailedLookupOpensStart() {
        // Stored before the screen exists, so the screen must keep this choice instead of writing
        // the device language over it.
        prefs.setLanguage("fr");
        SplashEdgeLightScreen splash = Robolectric.setupActivity(SplashEdgeLightScreen.class);
        assertEquals("fr", prefs.getLanguage());
        assertEquals("fr", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Drops the start already opened by the offline path, so the check below sees only the
        // start caused by the failed lookup.
        shadowOf(splash).getNextStartedActivity();

        splash.new RetrieveFeedTask().onPostExecute(false);
        assertOpenedStart(splash);
    }
}
