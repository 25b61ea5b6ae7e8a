package com.welleren.alwaysonedgemusiclighting.Screens;

import static com.welleren.alwaysonedgemusiclighting.Screens.ThemesEdgeLightScreenTest.className;
import static com.welleren.alwaysonedgemusiclighting.Screens.ThemesEdgeLightScreenTest.items;
import static com.welleren.alwaysonedgemusiclighting.Screens.ThemesEdgeLightScreenTest.tap;
import static com.welleren.alwaysonedgemusiclighting.Screens.ThemesEdgeLightScreenTest.use;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welleren.alwaysonedgemusiclighting.R;
import com.welleren.alwaysonedgemusiclighting.database.DataBaseThemeEdge;
import com.welleren.alwaysonedgemusiclighting.eventBus.CreateOrUpdateEdgesLight;
import com.welleren.alwaysonedgemusiclighting.models.Theme;
import com.welleren.alwaysonedgemusiclighting.utils.MySharePreferencesEdge;
import com.welleren.alwaysonedgemusiclighting.windowmanager.MyWallpaperWindowEdgeService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ThemesEdgeLightScreenTest.ShadowWallpaper.class)
public class MyThemeScreenTest {

    @Before
    public void setUp() {
        ThemesEdgeLightScreenTest.reset();
    }

    /** What the editor's save leaves: a row with readymade 1 and the sticky reload event. */
    static void save(Activity a) {
        Object[] row = {"Mine", 5, 20, 0, 0, "EB1111", "1A11EB", "EB11DA", "11D6EB", "EBDA11", "11EB37", "line", 0, "000000", "",
                340, 340, 150, 50, 50, 0, 540, 100, 60, 60, 50, "No", 100, 50, 30, 30, "No", 1};
        new DataBaseThemeEdge(a, "ThemeDataBase", null, 1).getWritableDatabase().execSQL(
                "INSERT INTO Themes VALUES(null" + new String(new char[row.length]).replace("\0", ",?") + ")", row);
        EventBus.getDefault().postSticky(new CreateOrUpdateEdgesLight(true));
    }

    @Test
    public void myThemes() throws Exception {
        // Reached through Main, on a fresh install
        Robolectric.setupActivity(MainScreen.class);
        ActivityController<MyThemeScreen> c = Robolectric.buildActivity(MyThemeScreen.class).setup();
        MyThemeScreen a = c.get();
        ShadowActivity sa = shadowOf(a);
        // The samples are not the user's: the empty view
        assertEquals(0, items(a.rclTheme).size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty).getVisibility());

        // New -> editor (create) with a theme of the user's own
        a.findViewById(R.id.btn_new).performClick();
        Intent editor = sa.getNextStartedActivity();
        assertEquals(MainEdgeLightScreen.class.getName(), className(editor));
        assertEquals("create", editor.getStringExtra("active"));
        assertEquals(1, ((Theme) editor.getBundleExtra("bundle").getSerializable("theme")).getReadymade());

        // Back from the editor after a save, then after an update of it: listed once
        c.pause().stop();
        save(a);
        c.start().resume();
        assertEquals(1, items(a.rclTheme).size());
        assertEquals(View.GONE, a.findViewById(R.id.empty).getVisibility());
        c.pause().stop();
        EventBus.getDefault().postSticky(new CreateOrUpdateEdgesLight(true));
        c.start().resume();
        assertEquals(1, items(a.rclTheme).size());

        // The switch with nothing in use says so
        tap(a.swEnableWallpaper);
        assertEquals(a.getString(R.string.No_topic_selected), ShadowToast.getTextOfLatestToast());

        // Use now -> live wallpaper, chooser cancelled: no theme in use
        tap(items(a.rclTheme).get(0).findViewById(R.id.txtItemUse));
        a.chooseSetTypeDialog.findViewById(R.id.rl_wall_paper).performClick();
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(-1, MySharePreferencesEdge.getInt(MySharePreferencesEdge.ID_THEME, a));

        // Use now -> overlay with the permission granted: the service starts at once
        ShadowSettings.setCanDrawOverlays(true);
        tap(items(a.rclTheme).get(0).findViewById(R.id.txtItemUse));
        a.chooseSetTypeDialog.findViewById(R.id.rl_overlay_app).performClick();
        Intent overlay = shadowOf(a.getApplication()).getNextStartedService();
        assertEquals(MyWallpaperWindowEdgeService.class.getName(), className(overlay));
        assertTrue(overlay.getIntExtra("width", 0) > 0 && overlay.getIntExtra("height", 0) > 0);
        assertEquals("Using", use(items(a.rclTheme).get(0)));
        // Off again: that row reads "Use now"
        a.themeEdgeAdapter.setOff();
        assertEquals("Use now", use(items(a.rclTheme).get(0)));

        // The switch stops the running overlay and leaves the user's own wallpaper as it is
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = overlay.getComponent();
        shadowOf((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        int cleared = ThemesEdgeLightScreenTest.ShadowWallpaper.cleared;
        tap(a.swEnableWallpaper);
        assertEquals(MyWallpaperWindowEdgeService.class.getName(), className(shadowOf(a.getApplication()).getNextStoppedService()));
        assertEquals(cleared, ThemesEdgeLightScreenTest.ShadowWallpaper.cleared);

        // Closed, My themes opens again with its list
        a.onBackPressed();
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        MyThemeScreen again = Robolectric.buildActivity(MyThemeScreen.class).setup().get();
        assertEquals(1, items(again.rclTheme).size());
    }
}
