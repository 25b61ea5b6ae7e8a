/*
 * Builds the edge outline as a list of rounded corners, turns it onto the right edge when rotated,
 * and paints it as a gradient stroke or as a row of shape bitmaps tinted by that gradient. Every
 * setter stores its values and calls update. update rebuilds the path, the gradient, the scaled
 * bitmap and the bitmap positions together, so onDraw only turns the gradient and paints. The
 * String setters read the same values from preferences, choosing working or FINISH_ keys by the
 * action they are given.
 */
package com.welleren.alwaysonedgemusiclighting.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.welleren.alwaysonedgemusiclighting.asynctask.DecodeEdgeResource;
import com.welleren.alwaysonedgemusiclighting.edgelight.IEdgeBorderLight;
import com.welleren.alwaysonedgemusiclighting.utils.Const;
import com.welleren.alwaysonedgemusiclighting.utils.MySharePreferencesEdge;

import java.util.ArrayList;

/**
 * Draws the edge light: a border path around the view, bent around the notch, the waterdrop and
 * the camera hole, stroked as a line or lined with a shape bitmap, coloured by a sweep gradient
 * that turns by speed every frame. The wallpaper engine drives it without a window through
 * onLayout and onDraw.
 */
public class EdgeBorderLightView extends View implements IEdgeBorderLight {
    /**
     * Seven colours with the last repeating the first, so the sweep has no seam where the circle
     * closes.
     */
    private int[] color = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private int size = 10;
    private int speed;
    private int cornerTop;
    private int cornerBottom;
    private String shape = "line";
    private boolean checkNotch;
    private int notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom;
    private String holeShape = "No";
    private int holeX, holeY, holeRadiusX, holeRadiusY, holeCorner;
    private String infilityShape = "No";
    private int infilityWidth, infilityHeight, infilityRadiusTop, infilityRadiusBottom;
    /**
     * When set, the outline is built in an upright frame whose width is h, then turned so the top
     * edge lies on the right edge.
     */
    private boolean rotate;

    /**
     * The real view size. update swaps the two for the upright frame when rotate is set.
     */
    private int w, h;
    /**
     * Degrees, kept between -360 and 360 by the modulus in onDraw.
     */
    private float angle;
    /**
     * bitmapAll is the decoded shape. bitmapSize is that shape scaled to size by size, and stays
     * null in line mode.
     */
    private Bitmap bitmapAll, bitmapSize;
    private SweepGradient gradient;
    private final Matrix matrix = new Matrix();
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * SRC_IN keeps the gradient only where the layer already has pixels, which tints the shape
     * bitmaps.
     */
    private final Paint paintIn = new Paint();
    /**
     * Centres of the shape bitmaps, each one an x and y pair.
     */
    private final ArrayList<float[]> points = new ArrayList<>();
    // Corners of the outline being built: x, y and radius each.
    private final float[] corners = new float[36];
    /**
     * The next free slot in corners. round resets it to 0 after closing a contour.
     */
    private int count;

    public EdgeBorderLightView(Context context) {
        this(context, null);
    }

    public EdgeBorderLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paintIn.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Running update here means the gradient exists before the first onDraw, even while the
        // size is still 0.
        update();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A view inside a window and the windowless wallpaper view both reach update the same way.
        onLayout(w, h);
    }

    @Override
    public void onLayout(int w, int h) {
        this.w = w;
        this.h = h;
        update();
    }

    /**
     * One frame: the outline stroked, or the shape bitmaps along it tinted through a layer, then
     * the gradient turned for the next frame.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // The gradient turns about the view centre by the angle reached so far.
        matrix.setRotate(angle, w / 2f, h / 2f);
        gradient.setLocalMatrix(matrix);
        if (bitmapSize == null) {
            canvas.drawPath(path, paint);
        } else {
            // A separate layer lets the SRC_IN paint tint only the bitmaps, not whatever lies
            // under the view.
            int layer = canvas.saveLayer(null, null);
            for (float[] p : points) {
                // Each bitmap is centred on its point.
                canvas.drawBitmap(bitmapSize, p[0] - size / 2f, p[1] - size / 2f, null);
            }
            canvas.drawPaint(paintIn);
            canvas.restoreToCount(layer);
        }
        // With speed 5, the gradient makes a full turn every 72 frames, about 1.15 s at the
        // wallpaper's 16 ms pace.
        angle = (angle + speed) % 360;
        if (speed != 0) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void setBitmap(Bitmap bitmapAll) {
        this.bitmapAll = bitmapAll;
        update();
    }

    @Override
    public void changeColor(int[] arrColor) {
        color = arrColor;
        update();
    }

    public void changeSize(int size) {
        this.size = size;
        update();
    }

    public void changeSpeed(int speed) {
        this.speed = speed;
        // Speed does not change the outline, so no rebuild is needed.
        invalidate();
    }

    public void changeBorder(int cornerTop, int cornerBottom) {
        this.cornerTop = cornerTop;
        this.cornerBottom = cornerBottom;
        update();
    }

    /**
     * "line" strokes the outline; any other name is decoded and lines it with its bitmap. A
     * decode that ends after another type was chosen is dropped.
     */
    public void changeType(final String shape) {
        this.shape = shape;
        if (shape.equals("line")) {
            setBitmap(null);
            return;
        }
        new DecodeEdgeResource(getContext(), shape, new DecodeEdgeResource.CallBack() {
            @Override
            public void decodeDone(Bitmap bitmap) {
                // Compares against the field, which a later changeType may already have replaced.
                if (shape.equals(EdgeBorderLightView.this.shape)) {
                    setBitmap(bitmap);
                }
            }
        }).execute();
    }

    public void changeNotch(boolean checkNotch, int notchTop, int notchBottom, int notchHeight, int notchRadiusTop, int notchRadiusBottom) {
        this.checkNotch = checkNotch;
        this.notchTop = notchTop;
        this.notchBottom = notchBottom;
        this.notchHeight = notchHeight;
        this.notchRadiusTop = notchRadiusTop;
        this.notchRadiusBottom = notchRadiusBottom;
        update();
    }

    public void changeHole(String holeShape, int holeX, int holeY, int holeRadiusX, int holeRadiusY, int holeCorner) {
        this.holeShape = holeShape;
        this.holeX = holeX;
        this.holeY = holeY;
        this.holeRadiusX = holeRadiusX;
        this.holeRadiusY = holeRadiusY;
        this.holeCorner = holeCorner;
        update();
    }

    public void changeInfility(String infilityShape, int infilityWidth, int infilityHeight, int infilityRadiusTop, int infilityRadiusBottom) {
        this.infilityShape = infilityShape;
        this.infilityWidth = infilityWidth;
        this.infilityHeight = infilityHeight;
        this.infilityRadiusTop = infilityRadiusTop;
        this.infilityRadiusBottom = infilityRadiusBottom;
        update();
    }

    public void changeCustomTheme(int speed, int size, int corner, int[] color, String shape) {
        // The fields are set before changeType, so the rebuild triggered through setBitmap already
        // uses the new size and colours.
        this.speed = speed;
        this.size = size;
        cornerTop = corner;
        cornerBottom = corner;
        this.color = color;
        changeType(shape);
        update();
    }

    /**
     * Landscape puts the notch, hole and drop on the right edge, the device's top at
     * ROTATION_270; the overlay service mirrors the view at ROTATION_90.
     */
    public void changeRotate(boolean rotate) {
        this.rotate = rotate;
        update();
    }

    // The String forms read the working keys for Action_DemoLiveWallpaper, the FINISH_ keys
    // otherwise.
    private String key(String action, String key, String finishKey) {
        // Any action other than Action_DemoLiveWallpaper, including null, selects the FINISH_ key.
        return Const.Action_DemoLiveWallpaper.equals(action) ? key : finishKey;
    }

    private int getInt(String action, String key, String finishKey) {
        return MySharePreferencesEdge.getInt(key(action, key, finishKey), getContext());
    }

    private String getString(String action, String key, String finishKey) {
        return MySharePreferencesEdge.getString(key(action, key, finishKey), getContext());
    }

    /**
     * Colours are "#RRGGBB" or "#AARRGGBB"; an absent one keeps the current colour. The seventh
     * repeats the first to close the sweep.
     */
    public void changeColor(String action) {
        String[] keys = {MySharePreferencesEdge.COLOR1, MySharePreferencesEdge.COLOR2, MySharePreferencesEdge.COLOR3,
                MySharePreferencesEdge.COLOR4, MySharePreferencesEdge.COLOR5, MySharePreferencesEdge.COLOR6};
        String[] finishKeys = {MySharePreferencesEdge.FINISH_COLOR1, MySharePreferencesEdge.FINISH_COLOR2, MySharePreferencesEdge.FINISH_COLOR3,
                MySharePreferencesEdge.FINISH_COLOR4, MySharePreferencesEdge.FINISH_COLOR5, MySharePreferencesEdge.FINISH_COLOR6};
        int[] arrColor = new int[7];
        for (int i = 0; i < 6; i++) {
            String s = getString(action, keys[i], finishKeys[i]);
            // An absent colour keeps the current colour at that index. For example, only COLOR1
            // set to "#FF0000" gives red, then the current colours for entries 2 through 6, then
            // red again.
            arrColor[i] = s == null ? color[i] : Color.parseColor(s);
        }
        arrColor[6] = arrColor[0];
        changeColor(arrColor);
    }

    public void changeSize(String action) {
        changeSize(getInt(action, MySharePreferencesEdge.SIZE, MySharePreferencesEdge.FINISH_SIZE));
    }

    public void changeSpeed(String action) {
        changeSpeed(getInt(action, MySharePreferencesEdge.SPEED, MySharePreferencesEdge.FINISH_SPEED));
    }

    public void changeRadius(String action) {
        changeBorder(getInt(action, MySharePreferencesEdge.RADIUSTOP, MySharePreferencesEdge.FINISH_RADIUSTOP),
                getInt(action, MySharePreferencesEdge.RADIUSBOTTOM, MySharePreferencesEdge.FINISH_RADIUSBOTTOM));
    }

    // An absent shape keeps the current type.
    public void setShape(String action) {
        String s = getString(action, MySharePreferencesEdge.SHAPE, MySharePreferencesEdge.FINISH_SHAPE);
        // A null shape never reaches changeType, which calls equals on its argument.
        if (s != null) {
            changeType(s);
        }
    }

    public void changeNotch(String action) {
        changeNotch(MySharePreferencesEdge.getBooleanValue(key(action, MySharePreferencesEdge.CHECKNOTCH, MySharePreferencesEdge.FINISH_CHECKNOTCH), getContext()),
                getInt(action, MySharePreferencesEdge.NOTCHTOP, MySharePreferencesEdge.FINISH_NOTCHTOP),
                getInt(action, MySharePreferencesEdge.NOTCHBOTTOM, MySharePreferencesEdge.FINISH_NOTCHBOTTOM),
                getInt(action, MySharePreferencesEdge.NOTCHHEIGHT, MySharePreferencesEdge.FINISH_NOTCHHEIGHT),
                getInt(action, MySharePreferencesEdge.NOTCHRADIUSTOP, MySharePreferencesEdge.FINISH_NOTCHRADIUSTOP),
                getInt(action, MySharePreferencesEdge.NOTCHRADIUSBOTTOM, MySharePreferencesEdge.FINISH_NOTCHRADIUSBOTTOM));
    }

    public void changeHole(String action) {
        changeHole(getString(action, MySharePreferencesEdge.HOLESHARP, MySharePreferencesEdge.FINISH_HOLESHARP),
                getInt(action, MySharePreferencesEdge.HOLEX, MySharePreferencesEdge.FINISH_HOLEX),
                getInt(action, MySharePreferencesEdge.HOLEY, MySharePreferencesEdge.FINISH_HOLEY),
                getInt(action, MySharePreferencesEdge.HOLERADIUS, MySharePreferencesEdge.FINISH_HOLERADIUS),
                getInt(action, MySharePreferencesEdge.HOLERADIUSY, MySharePreferencesEdge.FINISH_HOLERADIUSY),
                getInt(action, MySharePreferencesEdge.HOLECORNER, MySharePreferencesEdge.FINISH_HOLECORNER));
    }

    public void changeInfility(String action) {
        changeInfility(getString(action, MySharePreferencesEdge.INFILITYSHARP, MySharePreferencesEdge.FINISH_INFILITYSHARP),
                getInt(action, MySharePreferencesEdge.INFILITYWIDTH, MySharePreferencesEdge.FINISH_INFILITYWIDTH),
                getInt(action, MySharePreferencesEdge.INFILITYHEIGHT, MySharePreferencesEdge.FINISH_INFILITYHEIGHT),
                getInt(action, MySharePreferencesEdge.INFILITYRADIUS, MySharePreferencesEdge.FINISH_INFILITYRADIUS),
                getInt(action, MySharePreferencesEdge.INFILITYRADIUSB, MySharePreferencesEdge.FINISH_INFILITYRADIUSB));
    }

    /**
     * Rebuilds the outline, the gradient and the bitmap places after any change. The outline is
     * built upright (top edge first) and turned onto the right edge for landscape. The notch's
     * widths, at the edge and at its floor, are centred on the top edge.
     */
    private void update() {
        // In the upright frame, the top edge is the side that carries the notch, the drop and the
        // hole.
        int width = rotate ? h : w;
        int height = rotate ? w : h;
        // Insetting by half the stroke keeps the whole stroke inside the view.
        float s = size / 2f, cx = width / 2f, iw = infilityWidth / 2f;
        path.reset();
        count = 0;
        corner(s, s, cornerTop);
        if (checkNotch) {
            // Corners are added left to right along the top edge, then down the right side and
            // back along the bottom, in the order the path follows. The most that can be added is
            // top-left, four notch corners, four U corners, and the last three corners, which is
            // 12 corners and exactly the 36 floats in corners.
            corner(cx - notchTop / 2f, s, notchRadiusTop);
            corner(cx - notchBottom / 2f, s + notchHeight, notchRadiusBottom);
            corner(cx + notchBottom / 2f, s + notchHeight, notchRadiusBottom);
            corner(cx + notchTop / 2f, s, notchRadiusTop);
        }
        if ("infilityU".equals(infilityShape)) {
            corner(cx - iw, s, infilityRadiusTop);
            // Radius iw is clamped in round to half the shorter side next to the corner. With
            // width 40 and height 30, iw is 20 and the radius becomes min(20, min(30, 40) / 2) =
            // 15.
            corner(cx - iw, s + infilityHeight, iw);
            corner(cx + iw, s + infilityHeight, iw);
            corner(cx + iw, s, infilityRadiusTop);
        } else if ("infilityV".equals(infilityShape)) {
            corner(cx - iw, s, infilityRadiusTop);
            corner(cx, s + infilityHeight, infilityRadiusBottom);
            corner(cx + iw, s, infilityRadiusTop);
        }
        corner(width - s, s, cornerTop);
        corner(width - s, height - s, cornerBottom);
        corner(s, height - s, cornerBottom);
        round();
        if ("circle".equals(holeShape)) {
            // A circle uses only holeRadiusX and becomes a separate contour.
            path.addCircle(holeX, holeY, holeRadiusX, Path.Direction.CW);
        } else if ("round".equals(holeShape)) {
            // The rounded hole is closed as its own contour after the outline.
            corner(holeX - holeRadiusX, holeY - holeRadiusY, holeCorner);
            corner(holeX + holeRadiusX, holeY - holeRadiusY, holeCorner);
            corner(holeX + holeRadiusX, holeY + holeRadiusY, holeCorner);
            corner(holeX - holeRadiusX, holeY + holeRadiusY, holeCorner);
            round();
        }
        if (rotate) {
            matrix.setRotate(90);
            // A point (x, y) maps to (w - y, x). For example, the upright top-left (s, s) lands at
            // (w - s, s) on the right edge.
            matrix.postTranslate(w, 0);
            path.transform(matrix);
        }

        // With null positions, the colours are spaced evenly around the view centre.
        gradient = new SweepGradient(w / 2f, h / 2f, color, null);
        paint.setShader(gradient);
        paintIn.setShader(gradient);
        paint.setStrokeWidth(size);

        // The shape bitmap goes every `size` pixels along each contour.
        points.clear();
        // A size of 0 or less keeps line mode. It also keeps the loop below from stepping by 0.
        bitmapSize = bitmapAll == null || size <= 0 ? null : Bitmap.createScaledBitmap(bitmapAll, size, size, true);
        if (bitmapSize != null) {
            PathMeasure measure = new PathMeasure(path, false);
            do {
                // On a contour 1000 px long with size 30, d runs 0, 30 and so on up to 990, which
                // places 34 bitmaps.
                for (float d = 0; d < measure.getLength(); d += size) {
                    float[] p = new float[2];
                    measure.getPosTan(d, p, null);
                    points.add(p);
                }
            } while (measure.nextContour());
        }
        invalidate();
    }

    private void corner(float x, float y, float radius) {
        corners[count++] = x;
        corners[count++] = y;
        corners[count++] = radius;
    }

    /**
     * Closes the corners gathered into one contour, each rounded by its radius (at most half of
     * either side next to it).
     */
    private void round() {
        int n = count / 3;
        for (int i = 0; i < n; i++) {
            // Adding n - 1 before the modulus keeps the previous index non-negative when i is 0.
            int a = (i + n - 1) % n * 3, b = (i + 1) % n * 3;
            float x = corners[i * 3], y = corners[i * 3 + 1];
            float ax = corners[a] - x, ay = corners[a + 1] - y, bx = corners[b] - x, by = corners[b + 1] - y;
            float la = (float) Math.hypot(ax, ay), lb = (float) Math.hypot(bx, by);
            // For a corner at (10, 10) with radius 20 and neighbours (10, 110) and (210, 10): la
            // is 100, lb is 200 and r is 20. The curve runs from (10, 30) to (30, 10) with its
            // control point at the corner.
            float r = Math.min(corners[i * 3 + 2], Math.min(la, lb) / 2);
            // A zero-length side gives a factor of 0 instead of dividing by zero.
            float fa = la == 0 ? 0 : r / la, fb = lb == 0 ? 0 : r / lb;
            if (i == 0) {
                path.moveTo(x + ax * fa, y + ay * fa);
            } else {
                // lineTo draws the straight side from the end of the previous corner's curve.
                path.lineTo(x + ax * fa, y + ay * fa);
            }
            path.quadTo(x, y, x + bx * fb, y + by * fb);
        }
        // close draws the last straight side, back to where the first corner's curve begins.
        path.close();
        count = 0;
    }
}
