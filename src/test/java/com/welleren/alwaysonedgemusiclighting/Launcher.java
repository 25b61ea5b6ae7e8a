package com.welleren.alwaysonedgemusiclighting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;

import backend.BackendServer;

/**
 * Not a test: the host's part of a start (README). With app_advertise.backend set it first serves
 * the backend stand-in at that address; then it launches the app's launcher activity, runs the
 * main looper until that screen opens the next one, opens it, and prints each screen's name.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        String backend = System.getProperty("app_advertise.backend");
        if (backend != null) {
            BackendServer.start(URI.create(backend).getPort(), new File("stubs/backend"));
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.welleren.alwaysonedgemusiclighting");
        Activity screen = open(intent);
        Intent next = null;
        for (int i = 0; i < 600 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        open(next);
    }

    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Opened " + screen.getSimpleName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
