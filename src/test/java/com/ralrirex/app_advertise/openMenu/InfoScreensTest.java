/*
 * Checks the About, Disclaimer and Privacy policy screens. check stores a JSON string through
 * PrefManager_data, builds the screen anew and reads the text of its TextView with id webview.
 * Each screen must show the value of its own key with the HTML tags dropped. It must show the
 * connection error text when its key is missing or when the stored value isn't JSON.
 */
package com.ralrirex.app_advertise.openMenu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /** The screen shows the stored text of its own key, and the connection error without it. */
    static void check(Class<? extends Activity> screen, String expected) {
        Context context = RuntimeEnvironment.getApplication();
        PrefManager_data prefs = new PrefManager_data(context);
        // The fallback is the error subtitle and the title joined by a newline, with the subtitle
        // first.
        String error = context.getString(R.string.txt_connection_error_subtitle) + "\n" + context.getString(R.string.txt_connection_error_title);
        prefs.setPrivacyAbout("{\"about\": \"<b>About</b> us\", \"disclaimer\": \"<b>Disclaimer</b> text\", \"privacy_policy\": \"<b>Privacy</b> text\"}");
        assertEquals(expected, text(screen));
        // Valid JSON that lacks the screen's key must give the same error as invalid JSON.
        prefs.setPrivacyAbout("{\"other\": \"text\"}");
        assertEquals(error, text(screen));
        prefs.setPrivacyAbout("<p>not json</p>");
        assertEquals(error, text(screen));
    }

    static String text(Class<? extends Activity> screen) {
        // A new activity is built on each call, so it reads whatever was stored just before.
        return ((TextView) Robolectric.buildActivity(screen).setup().get().findViewById(R.id.webview)).getText().toString();
    }

    @Test
    public void aboutShowsItsText() {
        check(AboutActi.class, "About us");
    }

    @Test
    public void disclaimerShowsItsText() {
        check(DisclaimerActi.class, "Disclaimer text");
    }

    @Test
    public void privacyPolicyShowsItsText() {
        check(PrivacyPolicyActi.class, "Privacy text");
    }
}
