// Stand-in for Glide's bitmap loading, request and builder in one: decodes a file path, a content or
// file URI or an http(s) URL off the main thread and hands it to the target on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.request.target.CustomTarget;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

public class Glide {
    private final Context context;
    private String model;
    private int width, height;

    private Glide(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public Glide asBitmap() {
        return this;
    }

    public Glide load(String model) {
        this.model = model;
        return this;
    }

    public Glide override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    // Scaled to the override size if one was set; onLoadFailed when the image can't be read
    public void into(final CustomTarget<Bitmap> target) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = decode();
                if (bitmap != null && width > 0 && height > 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
                final Bitmap result = bitmap;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            target.onResourceReady(result, null);
                        } else {
                            target.onLoadFailed(null);
                        }
                    }
                });
            }
        }).start();
    }

    private Bitmap decode() {
        if (model == null) {
            return null;
        }
        try {
            InputStream in;
            if (model.startsWith("http://") || model.startsWith("https://")) {
                in = new URL(model).openStream();
            } else if (model.contains(":")) {
                in = context.getContentResolver().openInputStream(Uri.parse(model));
            } else {
                in = new FileInputStream(model);
            }
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.w("Glide", "can't load " + model, e);
            return null;
        }
    }
}
