/*
 * Shows the start screen that sits between the splash and the home screen. Its single button logs
 * a click and queues an interstitial; when the ad is dismissed, it opens MainScreen and finishes
 * itself. Back opens ExitActivity directly, with no ad step. Each resume points the ad library's
 * static context at this activity.
 */
package com.welleren.alwaysonedgemusiclighting.Screens;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.welleren.alwaysonedgemusiclighting.R;
import com.welleren.alwaysonedgemusiclighting.utils.Const;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.ExitActivity;
import com.yandex.metrica.YandexMetrica;

public class StartEdgeLightScreen extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_start_edgelight);

        // Though named like a text view, this is an ImageView used as the start button.
        ImageView mStartBtn = findViewById(R.id.txtStartApp);

        mStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YandexMetrica.getReporter(StartEdgeLightScreen.this, "YOUR_APPMETRICA_API_KEY").reportEvent(StartEdgeLightScreen.this.getClass().getSimpleName() + " -> txtStartApp click");
                IntertialAds.AdShowQue(0, StartEdgeLightScreen.this, "", new IntertialAds.OnAdsListener() {
                    @Override
                    public void onAddDismissListener() {
                        startActivity(new Intent(StartEdgeLightScreen.this, MainScreen.class));
                        // Finishing right after starting MainScreen takes this screen off the back
                        // stack.
                        finish();
                    }
                });
            }

        });
        // Reports a crash, then hands it on to the handler from before the screens' own.
        final Thread.UncaughtExceptionHandler defaultHandler = Const.defaultHandler;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable ex) {
                YandexMetrica.reportEvent(ex.getMessage());
                YandexMetrica.reportError("crash", ex.getMessage());
                if (defaultHandler != null) defaultHandler.uncaughtException(t, ex);
            }
        });

        // Logs this screen's name once per onCreate.
        YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent(getClass().getSimpleName());

    }


    /**
     * super is not called, so a back press leaves the screen in place and opens ExitActivity over
     * it, passing the package id under "appid". No interstitial is queued first.
     */
    @Override
    public void onBackPressed() {
        YandexMetrica.getReporter(StartEdgeLightScreen.this, "YOUR_APPMETRICA_API_KEY").reportEvent("Back To ExitActivity From " + this.getClass().getSimpleName());
        Intent exitscreen = new Intent(StartEdgeLightScreen.this, ExitActivity.class);
        exitscreen.putExtra("appid", "com.welleren.alwaysonedgemusiclighting");
        startActivity(exitscreen);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground points IntertialAds' shared static context back at this
        // activity.
        IntertialAds.newContext=this;
    }
}
