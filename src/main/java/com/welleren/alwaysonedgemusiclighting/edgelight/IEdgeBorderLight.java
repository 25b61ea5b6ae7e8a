/*
 * Declares drawing onto a Canvas, sizing by width and height, taking a bitmap, and recoloring from
 * an int array.
 */
package com.welleren.alwaysonedgemusiclighting.edgelight;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface IEdgeBorderLight {
    void onDraw(Canvas canvas);

    void onLayout(int w, int h);

    void setBitmap(Bitmap bitmapAll);

    void changeColor(int[] arrColor);
}
