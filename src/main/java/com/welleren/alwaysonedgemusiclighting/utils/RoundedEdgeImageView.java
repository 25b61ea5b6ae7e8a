/*
 * Clips the image to a rounded rectangle over the whole view on every draw, with a corner radius
 * of 18 in both directions.
 */
package com.welleren.alwaysonedgemusiclighting.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedEdgeImageView extends ImageView {
    public RoundedEdgeImageView(Context context) {
        super(context);
    }

    public RoundedEdgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedEdgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path clipPath = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.addRoundRect(rect, 18, 18, Path.Direction.CW);
        // Setting the clip before super.onDraw keeps the image's corners outside the clip; the
        // view background is drawn before onDraw and is not clipped.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
