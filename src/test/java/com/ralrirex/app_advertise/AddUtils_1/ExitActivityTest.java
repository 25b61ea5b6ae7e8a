/*
 * Drives the exit screen under Robolectric, building a fresh activity for each button because yes
 * and no both finish it. The rate button must leave the screen open and start an ACTION_VIEW
 * intent on the store details page for the package passed as the appid extra.
 */
package com.ralrirex.app_advertise.AddUtils_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralrirex.app_advertise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    /**
     * Each call builds and fully sets up a new exit screen; the appid extra is the package the
     * rate link points at.
     */
    static ExitActivity open() {
        Intent intent = new Intent().putExtra("appid", "com.welleren.alwaysonedgemusiclighting");
        return Robolectric.buildActivity(ExitActivity.class, intent).setup().get();
    }

    @Test
    public void yesLeavesNoReturnsRateOpensStorePage() {
        ExitActivity exit = open();
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());

        exit = open();
        exit.findViewById(R.id.no).performClick();
        assertTrue(exit.isFinishing());

        exit = open();
        // Unlike yes and no, rate must not finish the screen.
        exit.findViewById(R.id.rateme).performClick();
        assertFalse(exit.isFinishing());
        Intent rate = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.welleren.alwaysonedgemusiclighting", rate.getDataString());
    }
}
