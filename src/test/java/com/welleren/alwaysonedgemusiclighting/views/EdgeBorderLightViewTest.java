/*
 * Tests the border view's geometry and paint by calling onLayout and onDraw directly and reading
 * the first drawn path. It checks stroke width, the gradient's rotation, and points on the outline
 * for corners, a notch, a hole and U or V drops. It also checks bitmaps repeated along the border
 * for shape types, and which preference keys the setters read for each action. passes() flattens
 * the path and looks for a point within half a pixel.
 */
package com.welleren.alwaysonedgemusiclighting.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.os.Looper;

import com.welleren.alwaysonedgemusiclighting.utils.Const;
import com.welleren.alwaysonedgemusiclighting.utils.MySharePreferencesEdge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EdgeBorderLightViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final EdgeBorderLightView view = new EdgeBorderLightView(context);

    /**
     * A new canvas for each call, so each draw is recorded on its own.
     */
    private ShadowLegacyCanvas draw() {
        Canvas canvas = new Canvas();
        view.onDraw(canvas);
        return (ShadowLegacyCanvas) shadowOf(canvas);
    }

    // Whether the drawn outline has a point at (x, y): a sharp corner or an end of a rounding.
    private boolean passes(float x, float y) {
        // Path.approximate returns triples of fraction, x and y, with an error of at most 0.5 px,
        // so the loop steps by 3.
        float[] a = draw().getDrawnPath(0).approximate(0.5f);
        for (int i = 0; i < a.length; i += 3) {
            if (Math.abs(a[i + 1] - x) < 0.5f && Math.abs(a[i + 2] - y) < 0.5f) return true;
        }
        return false;
    }

    @Test
    public void borderFollowsSizeAndCorners() {
        view.onLayout(200, 400);
        view.changeSize(10);
        view.changeBorder(30, 50);
        Paint paint = draw().getDrawnPathPaint(0);
        assertEquals(10f, paint.getStrokeWidth(), 0);
        // With stroke 10 the outline runs 5 px inside the edges. Top radius 30 ends at (5,35) and
        // (165,5); bottom radius 50 ends at (195,345) and (55,395); the square corner (5,5) is
        // gone.
        assertTrue(passes(5, 35) && passes(165, 5) && passes(195, 345) && passes(55, 395));
        assertFalse(passes(5, 5));
        view.changeBorder(0, 0);
        // With zero radii both sharp corners come back.
        assertTrue(passes(5, 5) && passes(195, 395));
    }

    @Test
    public void gradientTurnsOnlyWithSpeed() {
        view.onLayout(200, 400);
        draw();
        assertFalse(draw().getDrawnPathPaint(0).getShader().getLocalMatrix(new Matrix()));
        view.changeSpeed(10);
        draw();
        // getLocalMatrix is false while the matrix is identity. The draw before each checked one
        // gives a non-zero speed a step of rotation first.
        assertTrue(draw().getDrawnPathPaint(0).getShader().getLocalMatrix(new Matrix()));
    }

    @Test
    public void notchHoleAndDropChangeTheOutline() {
        view.onLayout(400, 800);
        view.changeSize(10);
        // Widths centred on the top edge: 120 at the edge, 100 at the floor.
        view.changeNotch(true, 120, 100, 40, 0, 0);
        // With centre 200 and a 5 px inset, the edge ends are 140 and 260 at y 5, and the floor
        // ends are 150 and 250 at y 5+40=45.
        assertTrue(passes(140, 5) && passes(150, 45) && passes(250, 45) && passes(260, 5));
        // Landscape moves the notch onto the right edge.
        view.changeRotate(true);
        // On the right edge at x 400-5-40=355, the floor runs from 350 to 450, centred on 400.
        assertTrue(passes(355, 350) && passes(355, 450));
        view.changeRotate(false);
        view.changeNotch(false, 120, 100, 40, 0, 0);
        assertFalse(passes(150, 45));

        view.changeHole("circle", 200, 300, 20, 0, 0);
        // A radius-20 circle at (200,300) passes through (220,300).
        assertTrue(passes(220, 300));
        view.changeHole("round", 200, 300, 30, 20, 0);
        // Corners lie at x 200±30 and y 300±20.
        assertTrue(passes(170, 280) && passes(230, 320));
        view.changeHole("No", 200, 300, 30, 20, 0);
        assertFalse(passes(170, 280) || passes(220, 300));

        view.changeInfility("infilityU", 60, 40, 0, 0);
        // The U has a flat floor, so (190,45) and (210,45) are points on it but the centre
        // (200,45) is not.
        assertTrue(passes(170, 5) && passes(190, 45) && passes(210, 45));
        assertFalse(passes(200, 45));
        view.changeInfility("infilityV", 60, 40, 0, 0);
        // The V meets at a single point, (200,45).
        assertTrue(passes(170, 5) && passes(200, 45));
        view.changeInfility("No", 60, 40, 0, 0);
        assertFalse(passes(170, 5) || passes(200, 45));
    }

    @Test
    public void shapeTypeDrawsItsBitmapAlongTheBorder() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        view.onLayout(200, 400);
        view.changeSize(20);
        view.changeType("heart");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLegacyCanvas canvas = draw();
        // One 20 px heart every 20 px of the 1120 px outline, tinted by the gradient; no line.
        assertEquals(56, canvas.getDescription().split("drawable/heart_100px scaled to 20 x 20", -1).length - 1);
        assertTrue(canvas.getDrawnPaint().getShader() instanceof SweepGradient);
        // No path paint was recorded, so no line is drawn in shape mode.
        assertEquals(0, canvas.getPathPaintHistoryCount());

        view.changeType("line");
        canvas = draw();
        assertEquals(1, canvas.getPathPaintHistoryCount());
        assertFalse(canvas.getDescription().contains("Bitmap"));
    }

    @Test
    public void stringFormsReadWorkingKeysForDemoAndFinishKeysOtherwise() {
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.SIZE, 10, context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.RADIUSTOP, 30, context);
        MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.CHECKNOTCH, true, context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHTOP, 100, context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHBOTTOM, 120, context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.NOTCHHEIGHT, 40, context);
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.COLOR1, "#112233");
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_SIZE, 20, context);
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.FINISH_HOLESHARP, "circle");
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_HOLEX, 200, context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_HOLEY, 300, context);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.FINISH_HOLERADIUS, 20, context);
        MySharePreferencesEdge.setString(context, MySharePreferencesEdge.FINISH_COLOR1, "#80445566");
        view.onLayout(400, 800);

        for (String action : new String[]{Const.Action_DemoLiveWallpaper, Const.Action_SetLiveWallpaper}) {
            view.changeColor(action);
            view.changeSize(action);
            view.changeRadius(action);
            view.changeNotch(action);
            view.changeHole(action);
            view.changeInfility(action);
            boolean demo = action.equals(Const.Action_DemoLiveWallpaper);
            Paint paint = draw().getDrawnPathPaint(0);
            assertEquals(demo ? 10f : 20f, paint.getStrokeWidth(), 0);
            // The demo radius 30 gives (5,35). NOTCHBOTTOM 120 puts a floor end at 200-60=140, at
            // depth 5+40=45.
            assertEquals(demo, passes(5, 35));
            assertEquals(demo, passes(140, 45));
            // Only the finish hole, radius 20 at (200,300), passes through (220,300).
            assertEquals(!demo, passes(220, 300));
            long[] colors = ReflectionHelpers.getField(paint.getShader(), "mColorLongs");
            // "#112233" gets full alpha, while the finish colour keeps its 0x80 alpha.
            assertEquals(demo ? 0xFF112233 : 0x80445566, Color.toArgb(colors[0]));
            // An absent colour keeps the current one.
            assertEquals(Color.YELLOW, Color.toArgb(colors[1]));
        }
    }
}
