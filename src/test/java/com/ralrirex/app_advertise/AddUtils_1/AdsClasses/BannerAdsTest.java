/*
 * Checks that a Cust_Banner entry, with its flag on, makes BannerAds fill the container with a
 * house banner fetched from a local stub backend. The test starts the backend and points the
 * app_advertise.backend property at it. It then builds the banner and drains the main looper until
 * the banner's app_name view appears.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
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
public class BannerAdsTest {

    @Test
    public void customEntryPutsHouseBannerInContainer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back on the next line to build
        // the property.
        HttpServer server = BackendServer.start(0, new File("stubs/backend"));
        System.setProperty("app_advertise.backend", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            new PrefManager_data(activity).setApp_ads("Cust_Banner", "true");
            AllDataList.list_Banner_ads = new ArrayList<>(Arrays.asList(IntertialAdsTest.slot(IntertialAdsTest.entry("Cust_Banner", "", "3", "7"))));
            ImageView placeholder = new ImageView(activity);
            RelativeLayout container = new RelativeLayout(activity);
            container.addView(placeholder);
            new BannerAds(activity, placeholder, container);
            // The banner arrives asynchronously, so the loop sleeps and drains the main looper up
            // to 1000 times, about 10 seconds, until app_name exists.
            for (int i = 0; i < 1000 && container.findViewById(R.id.app_name) == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // One child with app_name inside it means the house banner view replaced the
            // placeholder as the container's content; "Compass" is the name in the stub data.
            assertEquals(1, container.getChildCount());
            assertEquals("Compass", ((TextView) container.findViewById(R.id.app_name)).getText().toString());
            assertEquals(View.GONE, placeholder.getVisibility());
        } finally {
            // Done in finally so a failed assertion does not leave the property set or the server
            // running for later tests.
            System.clearProperty("app_advertise.backend");
            server.stop(0);
        }
    }
}
