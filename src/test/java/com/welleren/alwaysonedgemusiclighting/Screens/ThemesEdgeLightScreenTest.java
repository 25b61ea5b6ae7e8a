/*
 * Drives the theme list screen end to end. It covers the grid of ten sample themes with native ad
 * rows, "Use now" for the live wallpaper and for the overlay, the switch that stops the overlay,
 * the editor and preview launches, and a reload after a sticky CreateOrUpdateEdgesLight event.
 * Static state that would leak between tests is reset before each one: the AsyncTask executor,
 * ThemesEdgeLightScreen.firstLoadData and the default EventBus. WallpaperManager answers through
 * ShadowWallpaper. The grid helpers idle the main looper before reading, so pending adapter work
 * has run first.
 */
package com.welleren.alwaysonedgemusiclighting.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welleren.alwaysonedgemusiclighting.R;
import com.welleren.alwaysonedgemusiclighting.Services.ServiceMyWallpaperEdges;
import com.welleren.alwaysonedgemusiclighting.eventBus.CreateOrUpdateEdgesLight;
import com.welleren.alwaysonedgemusiclighting.fragments.FragmentThemeEdgeLight;
import com.welleren.alwaysonedgemusiclighting.models.Theme;
import com.welleren.alwaysonedgemusiclighting.utils.MySharePreferencesEdge;
import com.welleren.alwaysonedgemusiclighting.windowmanager.MyWallpaperWindowEdgeService;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ThemesEdgeLightScreenTest.ShadowWallpaper.class)
public class ThemesEdgeLightScreenTest {

    /** No live wallpaper is set; counts clear() calls (Robolectric's own shadow fails on SDK 35). */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaper {
        /**
         * Static, since the shadow is made per WallpaperManager. reset() never clears it, so tests
         * compare the count before and after an action.
         */
        static int cleared;

        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            return null;
        }

        @Implementation
        protected void clear() {
            cleared++;
        }
    }

    @Before
    public void setUp() {
        reset();
    }

    static void reset() {
        // AsyncTask work runs where it is started; its result still ends on the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Static on the screen class, so each test's screen starts from the same first-load state.
        ThemesEdgeLightScreen.firstLoadData = true;
        // A new EventBus: no subscriber or sticky event left from an earlier test
        try {
            // Clearing the static field makes EventBus.getDefault() build a new bus. A reflection
            // failure becomes an AssertionError, so the test stops instead of running against the
            // old bus.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The grid's item views in order, theme cells and ad rows. */
    static List<View> items(ViewGroup grid) {
        idle();
        List<View> items = new ArrayList<>();
        // The grid's first child holds the rows and each row holds item views. Flattening them
        // gives row order, then column order.
        ViewGroup rows = (ViewGroup) grid.getChildAt(0);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                items.add(row.getChildAt(i));
            }
        }
        return items;
    }

    static String use(View item) {
        return ((TextView) item.findViewById(R.id.txtItemUse)).getText().toString();
    }

    static void idle() {
        // Advances the main looper clock by a second, so work posted with a delay of up to a
        // second also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A tap past the screens' 500 ms double-tap guard, which reads the wall clock. */
    static void tap(View view) throws InterruptedException {
        // Looper idling does not move the wall clock, so a real sleep is needed. 510 ms leaves a
        // 10 ms margin.
        Thread.sleep(510);
        view.performClick();
    }

    static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void readymadeThemes() throws Exception {
        // The counter is written before the screen is built, so the first load already places the
        // ad rows checked below.
        new PrefManager_data(org.robolectric.RuntimeEnvironment.getApplication()).setList_Counter(4);
        // The controller is kept so the screen can later be paused, stopped and resumed.
        ActivityController<ThemesEdgeLightScreen> c = Robolectric.buildActivity(ThemesEdgeLightScreen.class).setup();
        ThemesEdgeLightScreen a = c.get();
        ShadowActivity sa = shadowOf(a);
        ShadowApplication app = shadowOf(a.getApplication());
        FragmentThemeEdgeLight f = a.themeEdgeLightFragment;
        // The ten samples once each, an ad row after every four
        List<View> items = items(f.binding.rclTheme);
        // Ten themes plus two ad rows: themes at 0-3, an ad at 4, themes at 5-8, an ad at 9, then
        // themes at 10-11, with no ad after the last two.
        assertEquals(12, items.size());
        assertNotNull(items.get(4).findViewById(R.id.rl_native));
        assertNotNull(items.get(9).findViewById(R.id.rl_native));
        assertNotNull(((ImageView) items.get(0).findViewById(R.id.imgBackground)).getDrawable());

        // Use now -> live wallpaper: the chooser names our service; OK marks the theme in use
        items.get(1).findViewById(R.id.txtItemUse).performClick();
        f.chooseSetTypeDialog.findViewById(R.id.rl_wall_paper).performClick();
        // Started for a result, so the chooser's answer is handed back below with receiveResult.
        ShadowActivity.IntentForResult chooser = sa.getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.getAction());
        assertEquals(new ComponentName(a, ServiceMyWallpaperEdges.class),
                chooser.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The clicked theme's settings are already in the finish keys before the chooser answers.
        assertEquals("dot", MySharePreferencesEdge.getString(MySharePreferencesEdge.FINISH_SHAPE, a));
        sa.receiveResult(chooser.intent, Activity.RESULT_OK, null);
        // Cell 1 comes before the first ad row, so it matches themeArrayList index 1.
        assertEquals(((Theme) f.themeArrayList.get(1)).getId(), MySharePreferencesEdge.getInt(MySharePreferencesEdge.ID_THEME, a));
        assertEquals("Using", use(items(f.binding.rclTheme).get(1)));
        // Off again: that row reads "Use now"
        f.themeEdgeAdapter.setOff();
        assertEquals("Use now", use(items(f.binding.rclTheme).get(1)));

        // Use now -> overlay: the permission screen first, then the overlay service
        tap(items.get(2).findViewById(R.id.txtItemUse));
        f.chooseSetTypeDialog.findViewById(R.id.rl_overlay_app).performClick();
        ShadowActivity.IntentForResult permission = sa.getNextStartedActivityForResult();
        // Settings.canDrawOverlays is false until set below, so the permission screen comes first.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, permission.intent.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // Even with RESULT_CANCELED the overlay service starts, because the screen rereads the
        // permission instead of relying on the result code.
        sa.receiveResult(permission.intent, Activity.RESULT_CANCELED, null);
        Intent overlay = app.getNextStartedService();
        assertEquals(MyWallpaperWindowEdgeService.class.getName(), className(overlay));
        assertEquals("#FF6A00", MySharePreferencesEdge.getString(MySharePreferencesEdge.COLOR2, a));

        // The switch turns the running overlay off and leaves the user's own wallpaper as it is
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = overlay.getComponent();
        // Lists the overlay among the running services, so the switch finds it and stops it.
        shadowOf((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        int cleared = ShadowWallpaper.cleared;
        tap(f.binding.swEnableWallpaper);
        assertEquals(MyWallpaperWindowEdgeService.class.getName(), className(app.getNextStoppedService()));
        // Equal counts show that WallpaperManager.clear() was never called.
        assertEquals(cleared, ShadowWallpaper.cleared);
        assertEquals(-1, MySharePreferencesEdge.getInt(MySharePreferencesEdge.ID_THEME, a));
        assertFalse(MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.ControlWindowManager, a));
        assertEquals("Use now", use(items(f.binding.rclTheme).get(2)));

        // Edit -> editor (update); the settings tab -> editor (create), back after a save: the
        // grid reloads, each theme once
        items = items(f.binding.rclTheme);
        items.get(0).findViewById(R.id.imgEditTheme).performClick();
        Intent edit = sa.getNextStartedActivity();
        assertEquals(MainEdgeLightScreen.class.getName(), className(edit));
        assertEquals("update", edit.getStringExtra("active"));
        a.findViewById(R.id.lnSetting).performClick();
        assertEquals("create", sa.getNextStartedActivity().getStringExtra("active"));
        c.pause().stop();
        // Posted sticky while the screen is stopped, so it is still delivered after the screen
        // resumes.
        EventBus.getDefault().postSticky(new CreateOrUpdateEdgesLight(true));
        c.start().resume();
        items = items(f.binding.rclTheme);
        // Still 12 after the reload, so the list is replaced rather than appended to.
        assertEquals(12, items.size());
        // Tap -> preview
        items.get(0).findViewById(R.id.imgBackground).performClick();
        Intent preview = sa.getNextStartedActivity();
        assertEquals(PreviewScreen.class.getName(), className(preview));
        // The preview gets the tapped Theme as a Serializable under "theme" inside the "bundle"
        // extra.
        assertEquals("Color sample 0", ((Theme) preview.getBundleExtra("bundle").getSerializable("theme")).getTitle());

        // A theme of the user's own is listed with its readymade flag
        c.pause().stop();
        MyThemeScreenTest.save(a);
        c.start().resume();
        idle();
        // The saved theme is expected right after the ten samples in themeArrayList.
        assertEquals(1, ((Theme) f.themeArrayList.get(10)).getReadymade());
    }
}
