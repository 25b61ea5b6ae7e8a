/*
 * Turns a shape name into a decoded drawable Bitmap off the main thread and hands the result back
 * through a callback. The constructor stores the context, shape name and listener. AsyncTask runs
 * doInBackground on a worker thread, which maps the name to a drawable resource in getBitMap.
 * onPostExecute then delivers the Bitmap, or null, to CallBack.decodeDone on the main thread. Each
 * instance serves one shape and can be executed only once, as with any AsyncTask.
 */
package com.welleren.alwaysonedgemusiclighting.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.welleren.alwaysonedgemusiclighting.R;

/**
 * The Bitmap returned by doInBackground is the value passed to onPostExecute; no progress values
 * are published.
 */
public class DecodeEdgeResource extends AsyncTask<Void, Void, Bitmap> {
    /**
     * Used only for getResources() while decoding, so it must stay usable until the background
     * work finishes.
     */
    private Context context;
    private String shape;
    /**
     * Receives the outcome on the main thread and is called even when the result is null.
     */
    private CallBack callBack;

    public DecodeEdgeResource(Context context, String shape, CallBack callBack) {
        this.context = context;
        this.shape = shape;
        this.callBack = callBack;
    }

    @Override
    public Bitmap doInBackground(Void... v) {
        // Runs on a worker thread so that resource decoding does not block the UI.
        return getBitMap(shape);
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // AsyncTask calls this on the main thread with whatever doInBackground returned, so
        // decodeDone can touch views directly.
        callBack.decodeDone(bitmap);
    }

    /**
     * get Bitmap
     *
     * @param shape shape
     * @return Bitmap
     */
    private Bitmap getBitMap(String shape) {
        // shape must be non-null because equals is called on it. Matching is exact and
        // case-sensitive, so "Heart" falls through to the final null.
        if (shape.equals("line")) {
            // "line" maps to no image, so the callback gets null for it, the same value an unknown
            // name produces.
            return null;
        } else if (shape.equals("heart")) {
            // BitmapFactory.decodeResource returns null if the resource cannot be decoded as a
            // bitmap, so even a listed name can yield null.
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.heart_100px);
        } else if (shape.equals("dot")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.dots);
        } else if (shape.equals("sun")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.sun_100px);
        } else if (shape.equals("moon")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.moon_100px);
        } else if (shape.equals("snow")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.snow_100px);
        } else if (shape.equals("pine")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.pine_100px);
        } else if (shape.equals("flowerart")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_7);
        }else if (shape.equals("bird")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_23);
        }else if (shape.equals("moon1")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_3);
        }else if (shape.equals("flowerart1")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_5);
        }else if (shape.equals("flowerart2")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_8);
        }else if (shape.equals("dolphin")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_4);
        }else if (shape.equals("tree")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_10);
        }else if (shape.equals("emoji")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_1);
        }else if (shape.equals("clouds")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_12);
        }else if (shape.equals("chrismistree")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_14);
        }


        else if (shape.equals("skull")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_24);
        }else if (shape.equals("butterfly")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_11);
        }else if (shape.equals("dragon")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_9);
        }else if (shape.equals("hand")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_2);
        }else if (shape.equals("foot")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_6);
        }else if (shape.equals("spaceship")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_15);
        }else if (shape.equals("star")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_18);
        }else if (shape.equals("blade")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_22);
        }else if (shape.equals("art1")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_21);
        }
        else if (shape.equals("art2")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_17);
        }
        else if (shape.equals("art3")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_20);
        }
        else if (shape.equals("art4")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_19);
        } else if (shape.equals("skull2")) {
            return BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_16);
        }

        // Reached by any name not listed above, so callers must treat null as "no shape image".
        return null;
    }

    /**
     * Implemented by the caller to receive the decoded Bitmap; the argument may be null.
     */
    public interface CallBack {
        void decodeDone(Bitmap bitmap);
    }
}
