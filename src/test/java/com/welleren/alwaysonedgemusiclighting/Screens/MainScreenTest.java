/*
 * Tests the main menu screen. click builds a fresh MainScreen and taps one view, and the
 * assertions check which screen it started. Readymade and My theme open their lists, Custom opens
 * the editor in create mode with a Theme sized from the screen width, and the menu button shows a
 * popup. Back opens the exit screen, or, when a house ad is queued, the ad over the exit screen
 * while the main screen finishes.
 */
package com.welleren.alwaysonedgemusiclighting.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.ExitActivity;
import com.ralrirex.app_advertise.Intertial.activity.CustomIntertitialAdvertiseActivity;
import com.welleren.alwaysonedgemusiclighting.R;
import com.welleren.alwaysonedgemusiclighting.models.Theme;
import com.welleren.alwaysonedgemusiclighting.utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    MainScreen click(int id) {
        MainScreen main = Robolectric.setupActivity(MainScreen.class);
        main.findViewById(id).performClick();
        return main;
    }

    @Test
    public void buttonsOpenTheirScreensAndMenuShows() {
        // With an empty native ad list, the native ad image must be hidden.
        AllDataList.list_Native_ads = new ArrayList<>();
        MainScreen main = click(R.id.readymade);
        assertEquals(View.GONE, main.findViewById(R.id.img_native).getVisibility());
        StartEdgeLightScreenTest.assertOpened(main, ThemesEdgeLightScreen.class);
        StartEdgeLightScreenTest.assertOpened(click(R.id.my_theme), MyThemeScreen.class);

        // Cleared first, so the assertion below proves the Custom tap is what sets it.
        Const.mainscreen = false;
        main = click(R.id.custom);
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(MainEdgeLightScreen.class.getName(), editor.getComponent().getClassName());
        assertEquals("create", editor.getStringExtra("active"));
        Theme theme = (Theme) editor.getBundleExtra("bundle").getSerializable("theme");
        assertEquals(main.getString(R.string.Custem_color), theme.getTitle());
        // Notch and hole are centred from main.width. For example, a width of 1080 gives a notch
        // top of 340 and a hole x of 540.
        assertEquals(main.width / 2 - 200, theme.getNotchTop());
        assertEquals(main.width / 2, theme.getHoleX());
        assertTrue(Const.mainscreen);

        click(R.id.img_menu);
        assertTrue(shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());
    }

    @Test
    public void backGoesThroughBackAdQueueToExit() {
        // With no ad queued, back only opens the exit screen, passing the app's package id as
        // appid.
        MainScreen main = click(R.id.img_back);
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertEquals("com.welleren.alwaysonedgemusiclighting", exit.getStringExtra("appid"));
        // The main screen stays open beneath the exit screen.
        assertFalse(main.isFinishing());

        // A house back ad opens over the exit screen and ends the main screen
        StartEdgeLightScreenTest.houseAdQueue();
        main = Robolectric.setupActivity(MainScreen.class);
        main.onBackPressed();
        StartEdgeLightScreenTest.assertOpened(main, CustomIntertitialAdvertiseActivity.class, ExitActivity.class);
        assertTrue(main.isFinishing());
    }
}
