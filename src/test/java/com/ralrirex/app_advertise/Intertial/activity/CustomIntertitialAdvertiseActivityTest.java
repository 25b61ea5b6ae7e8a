/*
 * Tests the house interstitial ad screen against a local BackendServer. setUp starts the server
 * and publishes its address through the app_advertise.backend system property, and tearDown clears
 * that property before stopping the server. The screen receives "appId,viewId" as the EXTRA_TEXT
 * of a SEND intent and loads its ad off the main thread. open therefore polls the main looper
 * until the app name is filled in or the screen finishes.
 */
package com.ralrirex.app_advertise.Intertial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrirex.app_advertise.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CustomIntertitialAdvertiseActivityTest {
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and the real port is read back from the
        // server's address.
        server = BackendServer.start(0, new File("stubs/backend"));
        System.setProperty("app_advertise.backend", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty("app_advertise.backend");
        server.stop(0);
    }

    /** Opens the house ad screen for "appId,viewId" and waits until it shows an ad or ends. */
    static Activity open(String text) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text);
        Activity activity = Robolectric.buildActivity(CustomIntertitialAdvertiseActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.app_name);
        // This allows up to 1000 rounds of 10 ms, about ten seconds. Each round idles the main
        // looper so that results posted by the background load are applied to the views.
        for (int i = 0; i < 1000 && name.length() == 0 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void showsAdOfItsViewIdAndEndsOnClose() throws Exception {
        Activity activity = open("3,2");
        assertEquals("Notes", ((TextView) activity.findViewById(R.id.app_name)).getText().toString());
        assertEquals("Quick notes and lists.", ((TextView) activity.findViewById(R.id.app_short_desc)).getText().toString());
        ImageView logo = activity.findViewById(R.id.app_logo);
        // The logo arrives after the texts, so it gets its own wait before the BitmapDrawable
        // check.
        for (int i = 0; i < 1000 && logo.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(logo.getDrawable() instanceof BitmapDrawable);
        // Install must open the advertised app's store page and leave the screen open; only the
        // cross button ends it.
        activity.findViewById(R.id.txt_install).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.notes",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.ll_cross).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void endsForItsOwnAppOrAFailedRequest() throws Exception {
        // Both inputs must make the screen finish instead of showing an ad. open returns as soon
        // as the screen is finishing, so these cases don't wait the full ten seconds.
        assertTrue(open("5,2").isFinishing());
        assertTrue(open("3,99").isFinishing());
    }
}
