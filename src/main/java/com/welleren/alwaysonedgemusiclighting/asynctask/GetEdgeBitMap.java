/*
 * Builds the image used behind the edge effect from a numeric background mode and returns it at
 * half size through a callback. doInBackground calls changeBitmap on a worker thread, which fills
 * the bitmap field from the system wallpaper, a file at link, or a width×height canvas painted
 * with color. onPostExecute then passes the result, or null, to CallBack.gotBitmap on the main
 * thread.
 */
package com.welleren.alwaysonedgemusiclighting.asynctask;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

import com.welleren.alwaysonedgemusiclighting.R;
import com.welleren.alwaysonedgemusiclighting.lisener.ListnerChangeWallpaperEdge;

import java.io.File;

public class GetEdgeBitMap extends AsyncTask<Void, Void, Bitmap> {
    /**
     * Holds the full-size intermediate image; it starts null, so mode 2 with a null link ends with
     * no result.
     */
    private Bitmap bitmap = null;
    private int width;
    private int height;
    private int background;
    /**
     * Parsed with Color.parseColor, for example "#FF0000"; an unparseable value throws
     * IllegalArgumentException.
     */
    private String color;
    private String link;
    private Context context;
    private CallBack callBack;

    public GetEdgeBitMap(Context context, int width, int height, int background,
                         String color, String link, CallBack callBack) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.background = background;
        this.color = color;
        this.link = link;
        this.callBack = callBack;
    }

    @Override
    public Bitmap doInBackground(Void... v) {
        return changeBitmap();
    }

    public Bitmap changeBitmap() {
        // 1: current system wallpaper, 2: image file from link, otherwise a solid color
        if (background == 1) {
            bitmap = ListnerChangeWallpaperEdge.drawableToBitmap(WallpaperManager.getInstance(context).getDrawable());
        } else if (background == 2) {
            if (link != null) {
                // A missing file falls back to a solid-color width×height bitmap instead of
                // leaving the result empty.
                if (new File(link).exists()) {
                    BitmapFactory.Options optionsGallery = new BitmapFactory.Options();
                    optionsGallery.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    bitmap = BitmapFactory.decodeFile(link, optionsGallery);
                } else {
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    if (color == null) {
                        canvas.drawColor(ContextCompat.getColor(context, R.color.color_000000));
                    } else {
                        canvas.drawColor(Color.parseColor(color));
                    }
                }
            }
        } else {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (color == null) {
                canvas.drawColor(ContextCompat.getColor(context, R.color.color_000000));
            } else {
                canvas.drawColor(Color.parseColor(color));
            }
        }
        // Halves both sides with integer truncation: 1080×2340 becomes 540×1170, and an odd width
        // of 1081 becomes 540. Filtering is off, so pixels are sampled without smoothing.
        if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
            return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 0.5),
                    (int) (bitmap.getHeight() * 0.5), false);
        }
        // Null when mode 2 had no link, or when decoding gave nothing or a zero-sized image.
        return null;
    }

    public interface CallBack {
        void gotBitmap(Bitmap bitmap);
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        callBack.gotBitmap(bitmap);
    }
}
