/*
 * Runs the app's home screen: it locks to portrait, loads a native ad into its slot, records the
 * screen width, and wires the tiles and the back and menu icons. Each tile click logs an
 * AppMetrica event, then calls IntertialAds.AdShowQue. The navigation itself runs only inside that
 * call's dismiss callback, so every move to another screen goes through the ad queue first. The
 * custom tile builds a Theme from the stored width and passes it to MainEdgeLightScreen in create
 * mode. Back, whether pressed or tapped, passes through the ad queue again before opening
 * ExitActivity.
 */
package com.welleren.alwaysonedgemusiclighting.Screens;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.welleren.alwaysonedgemusiclighting.R;
import com.welleren.alwaysonedgemusiclighting.models.Theme;
import com.welleren.alwaysonedgemusiclighting.utils.Const;
import com.welleren.alwaysonedgemusiclighting.utils.Utills;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeAds;
import com.ralrirex.app_advertise.AddUtils_1.ExitActivity;
import com.ralrirex.app_advertise.AddUtils_1.preferences.AppPrefs;
import com.ralrirex.app_advertise.openMenu.PopUpClick;
import com.yandex.metrica.YandexMetrica;

public class MainScreen extends AppCompatActivity {
    /**
     * Created in onCreate and handed to the menu popup, so it is null until onCreate runs.
     */
    AppPrefs prefs;
    /**
     * Stays 0 until onCreate reads the display metrics. The custom click derives the notch values
     * and the width / 2 Theme argument from it, so for a 1080 px screen that argument is 540.
     */
    public int width = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        RelativeLayout rl_native_ad = findViewById(R.id.rl_native_ad);
        ImageView img_native = findViewById(R.id.img_native);
        // The NativeAds object gets the image and its container and is not kept in a field.
        new NativeAds(MainScreen.this, img_native, rl_native_ad);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        prefs = new AppPrefs(MainScreen.this);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        // Its return value, if any, is not stored here.
        Utills.getHeightScreen(this);
        RelativeLayout readymade = findViewById(R.id.readymade);
        readymade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YandexMetrica.getReporter(MainScreen.this, "YOUR_APPMETRICA_API_KEY").reportEvent(MainScreen.this.getClass().getSimpleName() + " -> readymade click");
                // The target screen starts only when the ad listener reports a dismissal, not
                // straight from the click.
                IntertialAds.AdShowQue(0, MainScreen.this, "", new IntertialAds.OnAdsListener() {
                    @Override
                    public void onAddDismissListener() {
                        startActivity(new Intent(MainScreen.this, ThemesEdgeLightScreen.class));

                    }
                });
            }
        });
        ImageView img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon first waits for an AdShowQue dismissal, then runs onBackPressed,
                // which queues its own back ad before leaving.
                IntertialAds.AdShowQue(0, MainScreen.this, "", new IntertialAds.OnAdsListener() {
                    @Override
                    public void onAddDismissListener() {
                        onBackPressed();

                    }
                });
            }
        });
        RelativeLayout myTheme = findViewById(R.id.my_theme);
        myTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YandexMetrica.getReporter(MainScreen.this, "YOUR_APPMETRICA_API_KEY").reportEvent(MainScreen.this.getClass().getSimpleName() + " -> my_theme click");
                IntertialAds.AdShowQue(0, MainScreen.this, "", new IntertialAds.OnAdsListener() {
                    @Override
                    public void onAddDismissListener() {
                        startActivity(new Intent(MainScreen.this, MyThemeScreen.class));

                    }
                });
            }
        });
        ImageView img_menu = findViewById(R.id.img_menu);
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YandexMetrica.getReporter(MainScreen.this, "YOUR_APPMETRICA_API_KEY").reportEvent(MainScreen.this.getClass().getSimpleName()+" -> img_menu click");

                // The popup is anchored to the tapped icon and receives the app name, the shared
                // prefs and the package id string.
                PopUpClick.OpenPopUp(MainScreen.this,view,getResources().getString(R.string.app_name),prefs, "com.welleren.alwaysonedgemusiclighting");
            }
        });
        RelativeLayout custom = findViewById(R.id.custom);
        custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YandexMetrica.getReporter(MainScreen.this, "YOUR_APPMETRICA_API_KEY").reportEvent(MainScreen.this.getClass().getSimpleName() + " -> custom click");
                // notchTop is half the width minus 200, and notchBottom equals it. A 1080 px screen
                // gives both 340; a screen narrower than 400 px makes both negative.
                final int notchTop = width / 2 - 200, notchBottom = notchTop;
                String title = getResources().getString(R.string.Custem_color);
                // Seven colour slots; index 0 and index 6 read the same resource, so the list
                // starts and ends on the same colour.
                int[] colors = new int[7];
                colors[0] = ContextCompat.getColor(MainScreen.this, R.color.color_EB1111);
                colors[1] = ContextCompat.getColor(MainScreen.this, R.color.color_1A11EB);
                colors[2] = ContextCompat.getColor(MainScreen.this, R.color.color_EB11DA);
                colors[3] = ContextCompat.getColor(MainScreen.this, R.color.color_11D6EB);
                colors[4] = ContextCompat.getColor(MainScreen.this, R.color.color_EBDA11);
                colors[5] = ContextCompat.getColor(MainScreen.this, R.color.color_11EB37);
                colors[6] = ContextCompat.getColor(MainScreen.this, R.color.color_EB1111);
                // Only notchTop, notchBottom and width / 2 depend on the screen; every other
                // argument is a fixed literal. The Theme is built before the ad is queued and is
                // captured by the listener, so it is ready when the dismissal fires.
                final Theme theme = new Theme(
                        0, title, 5, 20, 0, 0, colors, "line", 0, "#000000", "",
                        notchTop, notchBottom, 150, 50, 50, false, width / 2, 100, 60, 60, 50, "No", 100, 50, 30, 30, "No", 1);

                IntertialAds.AdShowQue(0, MainScreen.this, "", new IntertialAds.OnAdsListener() {
                    @Override
                    public void onAddDismissListener() {
                        // The shared static flag is set before the intent is built, so it is
                        // already true when MainEdgeLightScreen starts.
                        Const.mainscreen = true;
                        Intent intent = new Intent(MainScreen.this, MainEdgeLightScreen.class);
                        Bundle bundle = new Bundle();
                        // The Theme goes in as a Serializable inside a nested Bundle, so the
                        // receiver must read the "bundle" extra first and then "theme". The
                        // "active" extra carries "create".
                        bundle.putSerializable("theme", theme);
                        intent.putExtra("bundle", bundle);
                        intent.putExtra("active", "create");
                        startActivity(intent);
                    }
                });

            }
        });
        // This replaces the process-wide default handler, and each screen's onCreate installs an
        // identical one, so the most recent screen's handler wins. It reports the exception
        // message, then hands the exception on to the handler from before the screens' own.
        final Thread.UncaughtExceptionHandler defaultHandler = Const.defaultHandler;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable ex) {
                YandexMetrica.reportEvent(ex.getMessage());
                YandexMetrica.reportError("crash", ex.getMessage());
                if (defaultHandler != null) defaultHandler.uncaughtException(t, ex);
            }
        });

        // Logs the screen name each time onCreate runs, including after the activity is recreated.
        YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent(getClass().getSimpleName());
    }


    /**
     * super is never called, so a back press never closes this screen directly. The only exit path
     * is the dismiss callback below, which starts ExitActivity with the package id under "appid".
     */
    @Override
    public void onBackPressed() {
        YandexMetrica.getReporter(MainScreen.this, "YOUR_APPMETRICA_API_KEY").reportEvent("Back To StartEdgeLightScreen From " + this.getClass().getSimpleName());
        IntertialAds.BackAdShowQue(0, MainScreen.this, "FAIL", new IntertialAds.OnAdsListener() {
            @Override
            public void onAddDismissListener() {
                Intent exitscreen = new Intent(MainScreen.this, ExitActivity.class);
                exitscreen.putExtra("appid", "com.welleren.alwaysonedgemusiclighting");
                startActivity(exitscreen);
            }
        });


    }
}
