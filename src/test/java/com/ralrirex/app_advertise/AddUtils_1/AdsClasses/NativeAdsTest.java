/*
 * Checks NativeAds and NativeBannerAds. With no slots, or with every network flag off, the
 * placeholder image is hidden and nothing is added. With configuration loaded from the stub
 * backend, each container ends up holding a house ad. The second test loads that configuration
 * through LaunchSplash.get_ad_data, waits for its HTTP calls and drains the main looper before
 * building the ads, then polls until both containers have children. Each placeholder ImageView is
 * paired with the RelativeLayout the ad is placed in.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.type_p;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {
    /**
     * Field initializers run for each test, so every test gets a new activity and fresh views.
     */
    AppCompatActivity screen = Robolectric.setupActivity(AppCompatActivity.class);
    ImageView img_native = new ImageView(screen);
    RelativeLayout rl_native_ad = new RelativeLayout(screen);
    ImageView img_native_banner = new ImageView(screen);
    RelativeLayout rl_native_banner_ad = new RelativeLayout(screen);

    @Test
    public void noSlotsOrEveryNetworkOffHidesPlaceholder() {
        // An empty slot list leaves nothing to show, so the placeholder is hidden.
        AllDataList.list_Native_ads = new ArrayList<>();
        new NativeAds(screen, img_native, rl_native_ad);
        assertEquals(View.GONE, img_native.getVisibility());

        // No configuration stored yet, so every flag reads "false"
        AllDataList.list_NativeBanner_ads = Arrays.asList(new adver_p(Arrays.asList(
                new type_p(new adv_data("Fb_NativeBanner", "key"), "0", "0"), new type_p(new adv_data("Cust_Native", "NO KEY"), "3", "7"))));
        new NativeBannerAds(screen, img_native_banner, rl_native_banner_ad);
        assertEquals(View.GONE, img_native_banner.getVisibility());
        // Neither entry is shown, so the container gets no children.
        assertEquals(0, rl_native_banner_ad.getChildCount());
    }

    @Test
    public void unfilledNetworkFallsThroughToHouseAd() throws Exception {
        HttpServer server = BackendServer.start(0, new File("stubs/backend"));
        System.setProperty("app_advertise.backend", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            // A separate activity plays the splash role, leaving screen as the host for the ads;
            // Activity.class is only the screen to open next.
            LaunchSplash.get_ad_data(new PrefManager_data(screen), Robolectric.setupActivity(Activity.class), Activity.class);
            for (int i = 0; i < 400 && LaunchSplash.client.dispatcher().runningCallsCount() > 0; i++) {
                Thread.sleep(25);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Both counters are static and may have moved in earlier tests, so they are reset
            // before building the ads.
            AllDataList.native_ad_counter = 0;
            AllDataList.nativebanner_ad_counter = 0;
            new NativeAds(screen, img_native, rl_native_ad);
            new NativeBannerAds(screen, img_native_banner, rl_native_banner_ad);
            // The ads fill asynchronously; the loop drains the main looper up to 400 times at 10
            // ms until both containers hold a view.
            for (int i = 0; i < 400 && (rl_native_ad.getChildCount() == 0 || rl_native_banner_ad.getChildCount() == 0); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Flashlight and Compass are the house ad names in the stub data, one for each ad
            // type.
            assertEquals("Flashlight", ((TextView) rl_native_ad.findViewById(R.id.app_name)).getText().toString());
            assertEquals(View.GONE, img_native.getVisibility());
            assertEquals("Compass", ((TextView) rl_native_banner_ad.findViewById(R.id.app_name)).getText().toString());
            assertEquals(View.GONE, img_native_banner.getVisibility());
        } finally {
            System.clearProperty("app_advertise.backend");
            server.stop(0);
        }
    }
}
