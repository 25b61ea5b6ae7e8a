/*
 * Keeps an edge-lighting view on screen as a system overlay window that takes no focus or touch,
 * sized from stored preferences or from the extras of a start command. onCreate inflates and adds
 * the overlay. Each onStartCommand then either stops the service, hides or re-shows the overlay
 * for an "app_running" request, or reapplies every style setting, resizes the window and goes
 * foreground with a notification. A broadcast receiver, registered again on each start command,
 * reapplies only the setting groups named in its "ControlWindow" extra. The shared params object
 * carries the window size between these paths, even while the view is detached, and
 * onConfigurationChanged swaps width and height in landscape.
 */
package com.welleren.alwaysonedgemusiclighting.windowmanager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.welleren.alwaysonedgemusiclighting.R;
import com.welleren.alwaysonedgemusiclighting.Screens.ThemesEdgeLightScreen;
import com.welleren.alwaysonedgemusiclighting.utils.Const;
import com.welleren.alwaysonedgemusiclighting.utils.MySharePreferencesEdge;
import com.welleren.alwaysonedgemusiclighting.views.EdgeBorderLightView;

public class MyWallpaperWindowEdgeService extends Service {
    private static final String TAG = "MyWallpaperWindowMServi";
    private static final String FOREGROUND_CHANNEL_ID = "foreground_channel_id";
    /**
     * The inflated overlay root. A non-null getParent() is how every path tells whether the
     * overlay is currently attached to the window manager.
     */
    private View subView;
    private WindowManager windowManager;
    public EdgeBorderLightView edgeBorderLightView;
    private WindowManager.LayoutParams params;
    /**
     * Kept so the next start command and onDestroy can unregister the same instance.
     */
    private ListenerChangeWindowManager changeWindowManager;
    private NotificationManager mNotificationManager;
    /**
     * Portrait window size in pixels. 0 means no stored size; onConfigurationChanged then fills it
     * from params.
     */
    private int width;
    private int height;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The overlay is added here, before any start command arrives, so edgeBorderLightView
        // exists for onStartCommand and the receiver.
        initView();
    }

    private void initView() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // A stored value of 0 leaves that dimension at MATCH_PARENT further down.
        width = MySharePreferencesEdge.getInt(MySharePreferencesEdge.WIDTH, getBaseContext());
        height = MySharePreferencesEdge.getInt(MySharePreferencesEdge.HEIGHT, getBaseContext());
        subView = LayoutInflater.from(this).inflate(R.layout.layout_windowmananger_edge, null);

        int LAYOUT_FLAG;
        int FORMAT;
        // From API 26, windows drawn over other apps must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE
        // is the older overlay type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            FORMAT = PixelFormat.TRANSPARENT;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
            FORMAT = PixelFormat.TRANSLUCENT;
        }
        // Not focusable and not touchable, so keys and touches reach the apps underneath. The
        // layout flags let the window extend over the status bar area and past screen limits.
        params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                LAYOUT_FLAG, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                FORMAT
        );
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            WindowManager appWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = appWindowManager.getDefaultDisplay();
            display.getRealMetrics(metrics);
        } else {
            WindowManager appWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = appWindowManager.getDefaultDisplay();
            display.getMetrics(metrics);
        }
        // From Android 12, touches pass through an untouchable overlay only while its alpha is at
        // most the system's maximum obscuring opacity (0.8 by default), so the window is set to
        // 0.5.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            params.alpha = 0.5f;
        }
        params.gravity = Gravity.TOP;
        // Example: a stored width of 1080 makes the window exactly 1080 px wide; 0 keeps it full
        // width.
        if (width != 0) {
            params.width = width;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (height != 0) {
            params.height = height;
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        WindowManager mgr = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (mgr != null) {
            mgr.addView(subView, params);
        }
        // Every later path calls into this view, so initView has to finish before any command or
        // broadcast is handled.
        edgeBorderLightView = subView.findViewById(R.id.edvLightColorWindow);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // If nothing was stored, the size comes from params: the last start command's extras, or
        // MATCH_PARENT (-1). Swapping -1 with -1 keeps the window full screen in both
        // orientations.
        if (width == 0) width = params.width;
        if (height == 0) height = params.height;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // At ROTATION_90 the view is mirrored horizontally; any other landscape rotation
            // leaves it unmirrored.
            if (windowManager.getDefaultDisplay().getRotation() == Surface.ROTATION_90) {
                edgeBorderLightView.setRotationY(180);
            } else {
                edgeBorderLightView.setRotationY(0);
            }
            // width and height hold the portrait size, so landscape swaps them. Example: 1080 x
            // 2340 becomes 2340 x 1080, and portrait restores 1080 x 2340.
            params.width = height;
            params.height = width;
            edgeBorderLightView.changeRotate(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = width;
            params.height = height;
            edgeBorderLightView.changeRotate(false);
            edgeBorderLightView.setRotationY(0);
        }
        // While an "app_running" request keeps the overlay hidden, the new size waits in params
        // for the view to be added again.
        if (subView.getParent() != null) {
            windowManager.updateViewLayout(subView, params);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command registers the receiver anew, so the previous one is dropped first.
        if (changeWindowManager != null) unregisterReceiver(changeWindowManager);
        changeWindowManager = new ListenerChangeWindowManager();
        // Only broadcasts with the Const change action reach the receiver.
        registerReceiver(changeWindowManager, new IntentFilter(Const.Action_ChangeWindownManager));
        if (intent != null) {
            // A null intent, such as the one a sticky restart delivers, or an intent with no
            // action only re-registers the receiver.
            if (intent.getAction() != null) {
                if (intent.getAction().equals("test.action.stop")) {
                    // stopSelf ends the service; onDestroy then removes the overlay and
                    // unregisters the receiver.
                    stopForeground(true);
                    stopSelf();
                } else if (intent.getAction().equals("app_running")) {
                    // True hides the overlay; false or a missing extra shows it again. The
                    // getParent checks stop a second remove or add, which WindowManager rejects
                    // with an exception.
                    if (intent.getBooleanExtra("value_app_running", false)) {
                        if (subView.getParent() != null) {
                            windowManager.removeView(subView);
                        }
                    } else {
                        if (subView.getParent() == null) {
                            windowManager.addView(subView, params);
                        }
                    }
                } else {
                    // Any other action reapplies all stored settings through the same
                    // demo-wallpaper action used by the receiver.
                    edgeBorderLightView.setShape(Const.Action_DemoLiveWallpaper);
                    edgeBorderLightView.changeColor(Const.Action_DemoLiveWallpaper);
                    edgeBorderLightView.changeInfility(Const.Action_DemoLiveWallpaper);
                    edgeBorderLightView.changeNotch(Const.Action_DemoLiveWallpaper);
                    edgeBorderLightView.changeHole(Const.Action_DemoLiveWallpaper);
                    edgeBorderLightView.changeSize(Const.Action_DemoLiveWallpaper);
                    edgeBorderLightView.changeSpeed(Const.Action_DemoLiveWallpaper);
                    edgeBorderLightView.changeRadius(Const.Action_DemoLiveWallpaper);
                    // Sizes come from the caller, with 1080 x 1920 when the extras are absent.
                    // Settings are applied before the layout update so the resized window draws
                    // the new style. A hidden overlay takes the new size when it is added again.
                    params.width = intent.getIntExtra("width", 1080);
                    params.height = intent.getIntExtra("height", 1920);

                    if (subView.getParent() != null) {
                        windowManager.updateViewLayout(subView, params);
                    }

                    // startForeground is reached only in this branch; stop and "app_running"
                    // requests never make the service foreground.
                    startForeground(8466503, prepareNotification());
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; the redelivered
        // null intent then only re-registers the receiver.
        return START_STICKY;
    }

    private Notification prepareNotification() {
        // The channel is created once; later calls find it by id and reuse it, with vibration off
        // and default importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mNotificationManager.getNotificationChannel(FOREGROUND_CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(FOREGROUND_CHANNEL_ID, getString(R.string.text_name_notification), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(false);
            mNotificationManager.createNotificationChannel(channel);
        }
        Intent notificationIntent = new Intent(this, ThemesEdgeLightScreen.class);
        notificationIntent.setAction("test.action.main");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // From Android 12 a mutability flag is required, so FLAG_IMMUTABLE is used there and
        // FLAG_UPDATE_CURRENT on older versions.
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(getApplicationContext(), 0,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(getApplicationContext(), 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent stopSelfIntent = new Intent(this, MyWallpaperWindowEdgeService.class);
        stopSelfIntent.setAction("test.action.stop");
        // Tapping lnOverlayWindow in the custom layout opens the themes screen in a fresh task,
        // because of the new-task and clear-task flags.
        RemoteViews contentViewWindownManagerStop = new RemoteViews(getPackageName(), R.layout.layout_notification_service_edge);
        contentViewWindownManagerStop.setOnClickPendingIntent(R.id.lnOverlayWindow, pendingIntent);

        // Before API 26 there are no channels, so the builder is made without a channel id.
        NotificationCompat.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new NotificationCompat.Builder(this, FOREGROUND_CHANNEL_ID) : new NotificationCompat.Builder(this);
        builder.setContent(contentViewWindownManagerStop)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Public visibility shows the full notification on a secure lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        return builder.build();
    }

    // Returns 0 when the system has no config_showNavigationBar resource
    public static int getNavigationBarHeight(Context context) {
        if (context.getResources().getIdentifier("config_showNavigationBar", "bool", "android") == 0) {
            return 0;
        }
        // Only the existence of the bool resource is checked, not its value, so the system
        // navigation_bar_height in pixels is returned whenever that resource is defined.
        return context.getResources()
                .getDimensionPixelSize(context.getResources().getIdentifier("navigation_bar_height", "dimen", "android"));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view may already be detached by an "app_running" request, so it is removed only when
        // attached.
        if (subView.getParent() != null) {
            windowManager.removeView(subView);
        }
        unregisterReceiver(changeWindowManager);
    }


    /**
     * An inner, non-static class, so it reaches the service's edgeBorderLightView directly.
     */
    public class ListenerChangeWindowManager extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Const.Action_ChangeWindownManager)) {
                String controllWindowManager = intent.getStringExtra("ControlWindow");
                if (controllWindowManager != null) {
                    // "Color" updates colour only; "Border" updates size, speed and radius;
                    // "Notch" updates the Infility, notch and hole settings; any other non-null
                    // value updates all seven.
                    if (controllWindowManager.equals("Color")) {
                        edgeBorderLightView.changeColor(Const.Action_DemoLiveWallpaper);
                    } else if (controllWindowManager.equals("Border")) {
                        edgeBorderLightView.changeSize(Const.Action_DemoLiveWallpaper);
                        edgeBorderLightView.changeSpeed(Const.Action_DemoLiveWallpaper);
                        edgeBorderLightView.changeRadius(Const.Action_DemoLiveWallpaper);
                    } else if (controllWindowManager.equals("Notch")) {
                        edgeBorderLightView.changeInfility(Const.Action_DemoLiveWallpaper);
                        edgeBorderLightView.changeNotch(Const.Action_DemoLiveWallpaper);
                        edgeBorderLightView.changeHole(Const.Action_DemoLiveWallpaper);
                    } else {
                        edgeBorderLightView.changeColor(Const.Action_DemoLiveWallpaper);
                        edgeBorderLightView.changeSize(Const.Action_DemoLiveWallpaper);
                        edgeBorderLightView.changeSpeed(Const.Action_DemoLiveWallpaper);
                        edgeBorderLightView.changeRadius(Const.Action_DemoLiveWallpaper);
                        edgeBorderLightView.changeInfility(Const.Action_DemoLiveWallpaper);
                        edgeBorderLightView.changeNotch(Const.Action_DemoLiveWallpaper);
                        edgeBorderLightView.changeHole(Const.Action_DemoLiveWallpaper);
                    }
                    // The shape is reapplied after each group, so every non-null "ControlWindow"
                    // value redraws it; a missing extra changes nothing.
                    edgeBorderLightView.setShape(Const.Action_DemoLiveWallpaper);
                }
            }
        }
    }
}
