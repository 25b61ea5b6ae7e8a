/*
 * Tests the live wallpaper engine through a surface holder whose lockCanvas records every frame as
 * a new 100×200 bitmap canvas. The number of frames shows whether the draw loop is running. The
 * last frame's description and first path paint show what was drawn. Visible engines draw from the
 * FINISH_ keys over their background and stop while hidden. A "stop" broadcast pauses drawing, a
 * "run" broadcast restarts it with reloaded keys, and showing the engine again after a stop draws
 * the changed theme.
 */
package com.welleren.alwaysonedgemusiclighting.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.welleren.alwaysonedgemusiclighting.utils.Const;
import com.welleren.alwaysonedgemusiclighting.utils.MySharePreferencesEdge;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceMyWallpaperEdgesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Canvas> frames = new ArrayList<>();
    /**
     * Every lockCanvas call adds a frame, so the size of frames counts draw attempts.
     */
    private final ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
        @Override
        public Canvas lockCanvas() {
            frames.add(new Canvas(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)));
            return frames.get(frames.size() - 1);
        }
    };

    /**
     * Calls the engine lifecycle in order: create, surface created, surface changed to the 100×200
     * frame size, then visible, which starts drawing.
     */
    private WallpaperService.Engine showEngine() {
        WallpaperService.Engine engine = Robolectric.setupService(ServiceMyWallpaperEdges.class).onCreateEngine();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 100, 200);
        engine.onVisibilityChanged(true);
        return engine;
    }

    private ShadowLegacyCanvas lastFrame() {
        // The cast relies on canvases being shadowed by ShadowLegacyCanvas in this run.
        return (ShadowLegacyCanvas) shadowOf(frames.get(frames.size() - 1));
    }

    private void idleFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void drawsTheFinishThemeOverItsPhotoWhileVisible() throws Exception {
        // The file exists but is empty; the test checks only that its path appears in the frame
        // description.
        File photo = folder.newFile("photo.png");
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_BACKGROUND, 2, context);
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.FINISH_BACKGROUNDLINK, photo.getPath());
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_SIZE, 12, context);
        WallpaperService.Engine engine = showEngine();

        String drawn = lastFrame().getDescription();
        assertTrue(drawn, drawn.contains(photo.getPath()));
        // The border stroke width is taken from FINISH_SIZE.
        assertEquals(12f, lastFrame().getDrawnPathPaint(0).getStrokeWidth(), 0);
        int count = frames.size();
        idleFor(50);
        // At least one new frame within 50 ms shows drawing repeats while visible.
        assertTrue(frames.size() > count);

        engine.onVisibilityChanged(false);
        count = frames.size();
        // No frames in 100 ms once hidden.
        idleFor(100);
        assertEquals(count, frames.size());
    }

    @Test
    public void stopPausesAndRunReloadsTheFinishKeys() {
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.FINISH_BACKGROUNDCOLOR, "#FF0000");
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_SIZE, 12, context);
        showEngine();
        // The hex colour is recorded in the description as the int colour value.
        assertTrue(lastFrame().getDescription().contains("color " + Color.RED));

        context.sendBroadcast(new Intent(Const.Action_SetLiveWallpaper).putExtra(Const.Action_StopLiveWallpaper, "stop"));
        // The 20 ms lets the broadcast be handled and any frame already due be drawn before
        // counting starts.
        idleFor(20);
        int count = frames.size();
        idleFor(100);
        assertEquals(count, frames.size());

        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.FINISH_BACKGROUNDCOLOR, "#0000FF");
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_SIZE, 30, context);
        context.sendBroadcast(new Intent(Const.Action_SetLiveWallpaper).putExtra(Const.Action_StopLiveWallpaper, "run"));
        idleFor(50);
        // More than one new frame in 50 ms shows a running loop, not a single redraw.
        assertTrue(frames.size() > count + 1);
        assertTrue(lastFrame().getDescription().contains("color " + Color.BLUE));
        // Both the colour and the size were reread from the changed keys.
        assertEquals(30f, lastFrame().getDrawnPathPaint(0).getStrokeWidth(), 0);
    }

    @Test
    public void shownAgainAfterStopDrawsTheChangedTheme() {
        WallpaperService.Engine engine = showEngine();
        context.sendBroadcast(new Intent(Const.Action_SetLiveWallpaper).putExtra(Const.Action_StopLiveWallpaper, "stop"));
        idleFor(20);
        engine.onVisibilityChanged(false);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_SIZE, 30, context);
        // Showing the engine again restarts drawing and rereads FINISH_SIZE, with no "run"
        // broadcast.
        engine.onVisibilityChanged(true);
        int count = frames.size();
        idleFor(50);
        assertTrue(frames.size() > count);
        assertEquals(30f, lastFrame().getDrawnPathPaint(0).getStrokeWidth(), 0);
    }
}
