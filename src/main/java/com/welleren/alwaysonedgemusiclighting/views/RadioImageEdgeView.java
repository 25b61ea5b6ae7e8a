/*
 * Shows an edge bitmap made by GetEdgeBitMap from a type id, a colour and an image path, and takes
 * its measured height from its width. The screen size is read once at construction and passed to
 * each load. Results come back through a callback and are applied on the main thread.
 */
package com.welleren.alwaysonedgemusiclighting.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welleren.alwaysonedgemusiclighting.asynctask.GetEdgeBitMap;

/**
 * ImageView showing an edge bitmap loaded in the background, measured at a 9:16 ratio
 */
public class RadioImageEdgeView extends ImageView {
    private final static String TAG = "RadioImageView";
    private int height, width;

    public RadioImageEdgeView(Context context) {
        super(context);
        init();
    }

    public RadioImageEdgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadioImageEdgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        width = getContext().getResources().getDisplayMetrics().widthPixels;
        height = getContext().getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec * 16 / 9);
    }

    // Changes the bitmap based on the edge type
    public void changeBitmap(int id, String color, String image) {
        // Each call starts a new load and none is cancelled, so when calls overlap, the image
        // shown comes from whichever load reports last.
        new GetEdgeBitMap(getContext(), width, height, id, color, image, new GetEdgeBitMap.CallBack() {
            @Override
            public void gotBitmap(Bitmap bitmap) {
                // Posting to the main looper keeps setImageBitmap on the UI thread, whichever
                // thread calls gotBitmap.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A null or zero-sized bitmap is skipped, so the previous image stays.
                        if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0)
                            setImageBitmap(bitmap);
                    }
                });
            }
        }).execute();
    }
}
