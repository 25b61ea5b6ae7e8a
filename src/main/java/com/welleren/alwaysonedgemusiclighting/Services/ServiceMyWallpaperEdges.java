/*
 * Runs the live wallpaper. Each engine reads the applied theme from preferences into a windowless
 * EdgeBorderLightView and a background, then paints frames onto the wallpaper surface from a
 * main-looper handler. Surface callbacks supply the holder and the size. Visibility changes and
 * the Action_SetLiveWallpaper broadcast start or stop the frame loop. drawFrame reschedules itself
 * only while the wallpaper is visible and not stopped, and it paints nothing until
 * onSurfaceChanged has given it a non-zero size.
 */
package com.welleren.alwaysonedgemusiclighting.Services;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.welleren.alwaysonedgemusiclighting.lisener.ListnerChangeWallpaperEdge;
import com.welleren.alwaysonedgemusiclighting.utils.Const;
import com.welleren.alwaysonedgemusiclighting.utils.MySharePreferencesEdge;
import com.welleren.alwaysonedgemusiclighting.views.EdgeBorderLightView;

import java.io.File;

/**
 * The live wallpaper: draws the applied theme (the FINISH_ keys) over its background.
 */
public class ServiceMyWallpaperEdges extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new EdgeEngine();
    }

    /**
     * Draws one frame every 16 ms while visible: the background, then the edge light through
     * IEdgeBorderLight. Const.Action_SetLiveWallpaper with "stop" pauses it, "run" reloads and resumes;
     * so does being shown again, as no screen of the app is then in front.
     */
    public class EdgeEngine extends Engine {
        /**
         * Both drawRunner and the broadcast receiver run on the main looper, so the fields below
         * are read and written from one thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };
        private SurfaceHolder surfaceHolder;
        private EdgeBorderLightView edgeBorderLightView;
        private Bitmap background;
        private int backgroundColor;
        private int width;
        private int height;
        private boolean visible;
        /**
         * Set by a "stop" broadcast. It is cleared by "run" or by the wallpaper becoming visible
         * again, so a stop lasts only until the next showing.
         */
        private boolean stop;

        private final BroadcastReceiver setLiveWallpaper = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra is named Action_StopLiveWallpaper even though the action is
                // Action_SetLiveWallpaper. A missing extra or any value other than "stop" or "run"
                // is ignored.
                String value = intent.getStringExtra(Const.Action_StopLiveWallpaper);
                if ("stop".equals(value)) {
                    stop = true;
                    handler.removeCallbacks(drawRunner);
                } else if ("run".equals(value)) {
                    stop = false;
                    loadTheme();
                    if (visible) drawFrame();
                }
            }
        };

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            // The view has no window. It only ever gets onLayout and onDraw calls from this
            // engine.
            edgeBorderLightView = new EdgeBorderLightView(ServiceMyWallpaperEdges.this);
            loadTheme();
            // Registered here and unregistered in onDestroy. The two calls must stay paired.
            registerReceiver(setLiveWallpaper, new IntentFilter(Const.Action_SetLiveWallpaper));
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            surfaceHolder = holder;
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            surfaceHolder = holder;
            this.width = width;
            this.height = height;
            // The outline is rebuilt for the new size before the frame that uses it.
            edgeBorderLightView.onLayout(width, height);
            drawFrame();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Stored before drawFrame, which reads it to decide whether to schedule the next
            // frame.
            this.visible = visible;
            if (visible) {
                stop = false;
                loadTheme();
                drawFrame();
            } else {
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            visible = false;
            // With the holder cleared, a runner already queued returns early instead of locking a
            // surface that is gone.
            surfaceHolder = null;
            handler.removeCallbacks(drawRunner);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawRunner);
            unregisterReceiver(setLiveWallpaper);
        }

        /**
         * Reads the FINISH_ keys: the light through the view's String forms, the background as
         * GetEdgeBitMap does (1 the system wallpaper, 2 the photo if it exists, otherwise the colour).
         */
        private void loadTheme() {
            Context context = ServiceMyWallpaperEdges.this;
            // Any action other than Action_DemoLiveWallpaper makes the view read the FINISH_ keys.
            edgeBorderLightView.setShape(Const.Action_SetLiveWallpaper);
            edgeBorderLightView.changeColor(Const.Action_SetLiveWallpaper);
            edgeBorderLightView.changeInfility(Const.Action_SetLiveWallpaper);
            edgeBorderLightView.changeNotch(Const.Action_SetLiveWallpaper);
            edgeBorderLightView.changeHole(Const.Action_SetLiveWallpaper);
            edgeBorderLightView.changeSize(Const.Action_SetLiveWallpaper);
            edgeBorderLightView.changeSpeed(Const.Action_SetLiveWallpaper);
            edgeBorderLightView.changeRadius(Const.Action_SetLiveWallpaper);

            int check = MySharePreferencesEdge.getInt(MySharePreferencesEdge.FINISH_BACKGROUND, context);
            String color = MySharePreferencesEdge.getString(MySharePreferencesEdge.FINISH_BACKGROUNDCOLOR, context);
            String link = MySharePreferencesEdge.getString(MySharePreferencesEdge.FINISH_BACKGROUNDLINK, context);
            // An absent colour gives black. A string Color.parseColor cannot read throws from
            // here.
            backgroundColor = color == null ? Color.BLACK : Color.parseColor(color);
            // Cleared first, so a theme that moves from a picture to a plain colour does not keep
            // the old bitmap.
            background = null;
            if (check == 1) {
                background = ListnerChangeWallpaperEdge.drawableToBitmap(WallpaperManager.getInstance(context).getDrawable());
            } else if (check == 2 && link != null && new File(link).exists()) {
                background = BitmapFactory.decodeFile(link);
            }
        }

        private void drawFrame() {
            // Any pending runner is dropped, so at most one frame is ever queued, whichever
            // callback called this.
            handler.removeCallbacks(drawRunner);
            // The width and height stay 0 until the first onSurfaceChanged.
            if (surfaceHolder == null || width == 0 || height == 0) return;
            Canvas canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                try {
                    if (background != null) {
                        // A null source rectangle stretches the whole bitmap to the surface
                        // without keeping its aspect; for example, a 1440×2560 photo is squeezed
                        // onto a 1080×1920 surface.
                        canvas.drawBitmap(background, null, new Rect(0, 0, width, height), null);
                    } else {
                        canvas.drawColor(backgroundColor);
                    }
                    edgeBorderLightView.onDraw(canvas);
                } finally {
                    // In finally, so the canvas is posted and unlocked even if drawing throws.
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
            if (visible && !stop) {
                // A 16 ms delay gives about 60 frames a second.
                handler.postDelayed(drawRunner, 16);
            }
        }
    }
}
