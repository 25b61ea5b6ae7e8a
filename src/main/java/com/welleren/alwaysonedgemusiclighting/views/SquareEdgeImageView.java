/*
 * Ignores the height the layout offers and reports the width value for both dimensions when
 * measured.
 */
package com.welleren.alwaysonedgemusiclighting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView measured square from its width
 */
public class SquareEdgeImageView extends ImageView {
    public SquareEdgeImageView(Context context) {
        super(context);
    }

    public SquareEdgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareEdgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so the ImageView does its own measuring, then
        // setMeasuredDimension replaces that result; heightMeasureSpec plays no part in the final
        // size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }

}
