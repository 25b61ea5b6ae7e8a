/*
 * Serves as the launch screen: it goes fullscreen in portrait and fills in the saved language from
 * the device locale when none is stored, then applies it. After setting the layout it installs the
 * crash handler and logs the visit. If the connection check passes, a background host lookup
 * decides between handing the flow to LaunchSplash, with StartEdgeLightScreen as the next screen,
 * and opening StartEdgeLightScreen at once and finishing.
 */
package com.welleren.alwaysonedgemusiclighting.Screens;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.welleren.alwaysonedgemusiclighting.R;
import com.welleren.alwaysonedgemusiclighting.utils.Const;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.LaunchSplash;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.ralrirex.app_advertise.AddUtils_1.preferences.AppPrefs;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.openMenu.PopUpClick;
import com.yandex.metrica.YandexMetrica;

import java.net.InetAddress;
import java.util.Locale;

public class SplashEdgeLightScreen extends AppCompatActivity {

	CheckNetworkConnection cd;
	PrefManager_data pre_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// An empty stored language is replaced with the device's default language code, so the
		// changeLanguage call below always gets a value saved earlier or just set.
		if (new AppPrefs(SplashEdgeLightScreen.this).getLanguage().equals("")) new AppPrefs(SplashEdgeLightScreen.this).setLanguage(Locale.getDefault().getLanguage());
		PopUpClick.changeLanguage(SplashEdgeLightScreen.this, new AppPrefs(SplashEdgeLightScreen.this).getLanguage());
		setContentView(R.layout.activity_splash_screen_edgelight);
		cd = new CheckNetworkConnection(SplashEdgeLightScreen.this);
		pre_data = new PrefManager_data(SplashEdgeLightScreen.this);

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

		YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent(getClass().getSimpleName());

		// Two checks gate the online path: this connection check on the main thread, then a host
		// lookup in the background task.
		if (cd.isConnectingToInternet()) {
			new RetrieveFeedTask().execute();
		} else {
			Intent flash = new Intent(SplashEdgeLightScreen.this, StartEdgeLightScreen.class);
			startActivity(flash);
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Runs the lookup off the main thread, since Android throws NetworkOnMainThreadException for
	 * network calls made on it.
	 */
	class RetrieveFeedTask extends AsyncTask<Void, Void, Boolean> {

		private Exception exception;

		protected Boolean doInBackground(Void... urls) {
			try {
				// Only a failed lookup counts as offline; the reachability result is not used
				InetAddress.getByName("ads.example").isReachable(3000);
				return true;
			} catch (Exception e) {
				return false;
			}
		}

		/**
		 * Runs on the main thread once the lookup finishes. The online branch does not finish the
		 * activity itself but leaves the flow to the two LaunchSplash calls.
		 */
		protected void onPostExecute(Boolean isOnline) {
			if (isOnline) {
				LaunchSplash.get_ad_data(pre_data, SplashEdgeLightScreen.this, StartEdgeLightScreen.class);
				LaunchSplash.privacy_about(pre_data, SplashEdgeLightScreen.this);
			} else {
				Intent flash = new Intent(SplashEdgeLightScreen.this, StartEdgeLightScreen.class);
				startActivity(flash);
				finish();
			}
		}
	}

}
