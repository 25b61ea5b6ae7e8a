package com.welleren.alwaysonedgemusiclighting.views;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welleren.alwaysonedgemusiclighting.lisener.ListnerChangeWallpaperEdge;

import java.io.File;

/**
 * Custom ImageView to display the edge bitmap based on the type of edge
 */
public class CustomEdgeImage extends ImageView {
    private int height, width;
    // The latest image load; one that an older call started is dropped when it ends
    private CustomTarget<Bitmap> target;

    public CustomEdgeImage(Context context) {
        super(context);
        init();
    }

    public CustomEdgeImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomEdgeImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Bitmaps are sized to the full screen, not this view. For example, 1080x2400 ARGB_8888
        // takes 1080*2400*4 = 10,368,000 bytes.
        width = getContext().getResources().getDisplayMetrics().widthPixels;
        height = getContext().getResources().getDisplayMetrics().heightPixels;
    }

    // Changes the bitmap of the view based on the edge type
    public void changeBitmap(int id, String color, String image) {
        target = null;
        // Id 1 shows the current system wallpaper.
        if (id == 1) {
            Bitmap bmp = ListnerChangeWallpaperEdge.drawableToBitmap(WallpaperManager.getInstance(this.getContext()).getDrawable());
            this.setImageBitmap(bmp);
        } else if (id == 2) {
            // With id 2 and a null image, nothing is set and the previous bitmap stays shown.
            if (image != null) {
                if (new File(image).exists()) {
                    // Glide decodes the file at screen size and sets the result later through the
                    // target, so the image appears after this method returns, unless a later call
                    // has changed the bitmap meanwhile.
                    Glide.with(this.getContext()).asBitmap().load(image).override(width, height).into(target = new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (target == this) setImageBitmap(resource);
                        }
                    });
                } else {
                    // If the image file is missing, the view falls back to the same solid fill
                    // used for other ids.
                    Bitmap edge = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(edge);
                    if (color == null) {
                        canvas.drawColor(Color.parseColor("#000000"));
                    } else {
                        canvas.drawColor(Color.parseColor(color));
                    }
                    this.setImageBitmap(edge);
                }
            }
        } else {
            Bitmap edge = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(edge);
            // A null color gives black. A malformed color string makes Color.parseColor throw
            // IllegalArgumentException.
            if (color == null) {
                canvas.drawColor(Color.parseColor("#000000"));
            } else {
                canvas.drawColor(Color.parseColor(color));
            }
            this.setImageBitmap(edge);
        }

    }
}
