/*
 * Drives the edge-light overlay service through Robolectric from start to destroy and checks what
 * each step visibly does. A start intent with width and height extras, plus size and colour
 * preferences written beforehand, should add one overlay window of that size. Its edge view should
 * draw a path with that stroke width and colour, under a foreground notification that opens
 * ThemesEdgeLightScreen. The test then sends a "Color" broadcast, hides and reshows the overlay
 * with app_running commands, restyles and rotates it while hidden, and stops and destroys the
 * service. State carries from step to step, so the order of the steps matters.
 */
package com.welleren.alwaysonedgemusiclighting.windowmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.welleren.alwaysonedgemusiclighting.Screens.ThemesEdgeLightScreen;
import com.welleren.alwaysonedgemusiclighting.utils.Const;
import com.welleren.alwaysonedgemusiclighting.utils.MySharePreferencesEdge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyWallpaperWindowEdgeServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Views added through the application's window manager, as Robolectric's shadow records them;
     * the overlay is expected as the first entry.
     */
    private List<View> windows() {
        return ((ShadowWindowManagerImpl) shadowOf((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /**
     * Draws the edge view onto a fresh canvas and returns the paint of the first path drawn, so
     * each call shows the view's current style.
     */
    private Paint drawnPaint(MyWallpaperWindowEdgeService service) {
        Canvas canvas = new Canvas();
        service.edgeBorderLightView.onDraw(canvas);
        return ((ShadowLegacyCanvas) shadowOf(canvas)).getDrawnPathPaint(0);
    }

    private static int firstColour(Paint paint) {
        // Reads the shader's colour array by reflection and turns its first entry, a packed long
        // colour, into an ARGB int: "#112233" comes out as 0xFF112233.
        long[] colors = ReflectionHelpers.getField(paint.getShader(), "mColorLongs");
        return Color.toArgb(colors[0]);
    }

    private static void command(ServiceController<MyWallpaperWindowEdgeService> controller, String action, boolean running) {
        // Each such command reuses start id 2 and sends the running flag as a boolean extra.
        controller.withIntent(new Intent(action).putExtra("value_app_running", running)).startCommand(0, 2);
    }

    @Test
    public void overlayDrawsTheWorkingThemeRestylesHidesAndStops() {
        // These preferences are written before the service is created, so the first draw can
        // already show them.
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.SIZE, 14, context);
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.COLOR1, "#112233");
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_SIZE, 30, context);
        Intent start = new Intent(context, MyWallpaperWindowEdgeService.class).setAction("test.action.start")
                .putExtra("width", 300).putExtra("height", 600);
        ServiceController<MyWallpaperWindowEdgeService> controller = Robolectric.buildService(MyWallpaperWindowEdgeService.class, start);
        MyWallpaperWindowEdgeService service = controller.create().startCommand(0, 1).get();

        View window = windows().get(0);
        assertEquals(300, window.getLayoutParams().width);
        assertEquals(600, window.getLayoutParams().height);
        assertEquals(14f, drawnPaint(service).getStrokeWidth(), 0);
        assertEquals(0xFF112233, firstColour(drawnPaint(service)));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(8466503, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
        assertEquals(ThemesEdgeLightScreen.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // "Color" reloads the colours only.
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.COLOR1, "#445566");
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.SIZE, 20, context);
        context.sendBroadcast(new Intent(Const.Action_ChangeWindownManager).putExtra("ControlWindow", "Color"));
        // Delivers the queued broadcast on the main looper before the checks run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF445566, firstColour(drawnPaint(service)));
        // The stroke width stays 14 although SIZE is now 20, so the Color broadcast leaves the
        // size alone.
        assertEquals(14f, drawnPaint(service).getStrokeWidth(), 0);

        command(controller, "app_running", true);
        // A running app hides the overlay by taking its window off the screen.
        assertFalse(windows().contains(window));
        // While hidden, a restyle and a turn to landscape wait for the overlay to show again
        controller.withIntent(new Intent(start).putExtra("width", 400)).startCommand(0, 3);
        Configuration landscape = new Configuration(context.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        service.onConfigurationChanged(landscape);
        command(controller, "app_running", false);
        assertTrue(windows().contains(window));
        // The window is now 600 by 400: the restyled 400 by 600 laid out for landscape, applied
        // only when the window comes back.
        assertEquals(600, window.getLayoutParams().width);
        assertEquals(400, window.getLayoutParams().height);

        command(controller, "test.action.stop", false);
        // The stop action must end both the service and its foreground state.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        controller.destroy();
        // Destroy takes the reshown window off the screen.
        assertFalse(windows().contains(window));
        // No receiver of any start command is left behind
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(Const.Action_ChangeWindownManager)));
    }
}
