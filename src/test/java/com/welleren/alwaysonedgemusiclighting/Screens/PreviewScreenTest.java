/*
 * Follows one session of the theme preview screen, reached by tapping the first readymade sample
 * in the theme list. It checks that the preview draws the theme at full stroke width and that Use
 * with overlay passes through the overlay permission screen when needed before starting
 * MyWallpaperWindowEdgeService. It also checks that Edit opens the editor in update mode and that
 * the grid of other themes applies their own colours. Finally it saves a user theme and rebuilds
 * the screen to find that theme listed after the samples.
 */
package com.welleren.alwaysonedgemusiclighting.Screens;

import static com.welleren.alwaysonedgemusiclighting.Screens.ThemesEdgeLightScreenTest.className;
import static com.welleren.alwaysonedgemusiclighting.Screens.ThemesEdgeLightScreenTest.items;
import static com.welleren.alwaysonedgemusiclighting.Screens.ThemesEdgeLightScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.welleren.alwaysonedgemusiclighting.R;
import com.welleren.alwaysonedgemusiclighting.models.Theme;
import com.welleren.alwaysonedgemusiclighting.utils.MySharePreferencesEdge;
import com.welleren.alwaysonedgemusiclighting.windowmanager.MyWallpaperWindowEdgeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ThemesEdgeLightScreenTest.ShadowWallpaper.class)
public class PreviewScreenTest {

    @Before
    public void setUp() {
        ThemesEdgeLightScreenTest.reset();
    }

    @Test
    public void preview() throws Exception {
        // Reached from the readymade grid: a tap on the first sample
        ThemesEdgeLightScreen themes = Robolectric.buildActivity(ThemesEdgeLightScreen.class).setup().get();
        // Tapping the first grid item's image opens the preview. That intent is used to build the
        // preview here and to build it again at the end.
        items(themes.themeEdgeLightFragment.binding.rclTheme).get(0).findViewById(R.id.imgBackground).performClick();
        Intent intent = shadowOf(themes).getNextStartedActivity();
        PreviewScreen a = Robolectric.buildActivity(PreviewScreen.class, intent).setup().get();
        ShadowActivity sa = shadowOf(a);

        // The theme full size: its line 40 wide (the grid draws it at half)
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888));
        a.findViewById(R.id.elvColorLight).draw(canvas);
        assertEquals(40f, ((ShadowLegacyCanvas) shadowOf(canvas)).getDrawnPathPaint(0).getStrokeWidth(), 0f);

        // Use -> overlay: the permission screen first; granted there, the overlay service
        a.findViewById(R.id.txtItemUse).performClick();
        a.chooseSetTypeDialog.findViewById(R.id.rl_overlay_app).performClick();
        Intent permission = sa.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, permission.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // The permission screen returns RESULT_CANCELED, yet the service starts: what counts is
        // that overlays are allowed by the time the result arrives.
        sa.receiveResult(permission, Activity.RESULT_CANCELED, null);
        assertEquals(MyWallpaperWindowEdgeService.class.getName(), className(shadowOf(a.getApplication()).getNextStartedService()));

        // Use -> overlay with the permission granted
        a.findViewById(R.id.txtItemUse).performClick();
        a.chooseSetTypeDialog.findViewById(R.id.rl_overlay_app).performClick();
        // With the permission already granted, the service starts without the permission screen.
        // The theme's sixth colour is written to COLOR6.
        assertEquals(MyWallpaperWindowEdgeService.class.getName(), className(shadowOf(a.getApplication()).getNextStartedService()));
        assertEquals("#11EB37", MySharePreferencesEdge.getString(MySharePreferencesEdge.COLOR6, a));

        // Edit -> editor (update)
        a.findViewById(R.id.imgEditTheme).performClick();
        Intent edit = sa.getNextStartedActivity();
        assertEquals(MainEdgeLightScreen.class.getName(), className(edit));
        assertEquals("update", edit.getStringExtra("active"));

        // The other themes: applied from the grid with their own six colours
        List<View> grid = items((ViewGroup) a.findViewById(R.id.inner_edge));
        // Ten other themes are listed. Using the last one as a wallpaper starts the platform's
        // live wallpaper chooser and writes that theme's fifth and sixth colours to the FINISH_
        // preferences.
        assertEquals(10, grid.size());
        tap(grid.get(9).findViewById(R.id.txtItemUse));
        a.chooseSetTypeDialog.findViewById(R.id.rl_wall_paper).performClick();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, sa.getNextStartedActivity().getAction());
        assertEquals("#C471ED", MySharePreferencesEdge.getString(MySharePreferencesEdge.FINISH_COLOR5, a));
        assertEquals("#F64F59", MySharePreferencesEdge.getString(MySharePreferencesEdge.FINISH_COLOR6, a));

        // A theme of the user's own is listed with its readymade flag
        MyThemeScreenTest.save(a);
        // A rebuilt preview lists the saved theme after the ten others, at index 10, with
        // readymade set to 1.
        PreviewScreen again = Robolectric.buildActivity(PreviewScreen.class, intent).setup().get();
        ThemesEdgeLightScreenTest.idle();
        assertEquals(1, ((Theme) again.themeArrayList.get(10)).getReadymade());
    }
}
