/*
 * Displays the privacy policy by parsing the JSON string saved through PrefManager_data and
 * rendering its "privacy_policy" value from HTML into a TextView. Failures or a missing key show
 * the connection-error subtitle and title instead. The header label is set after the try block, so
 * it appears whatever the outcome.
 */
package com.ralrirex.app_advertise.openMenu;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.R;

import org.json.JSONObject;

public class PrivacyPolicyActi extends AppCompatActivity {
    PrefManager_data appPrefs;

    TextView webview,header;
    String about;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        // This activity is written into the static IntertialAds.newContext field, replacing
        // whatever screen was stored there before.
        IntertialAds.newContext = PrivacyPolicyActi.this;
        appPrefs = new PrefManager_data(this);
        webview = findViewById(R.id.webview);
        header = findViewById(R.id.header);


        try {
            // The same preference value is read twice, once for the emptiness check and once for
            // parsing.
            if (!appPrefs.getPrivacyAbout().equalsIgnoreCase("")) {

                JSONObject object = new JSONObject(appPrefs.getPrivacyAbout());
                if (object.has("privacy_policy")) {
                    about = object.getString("privacy_policy");
                    // Html.fromHtml turns tags such as <p> into spans, so the text keeps basic
                    // formatting.
                    webview.setText(Html.fromHtml(about));
                } else {
                    webview.setText(getResources().getString(R.string.txt_connection_error_subtitle) + "\n" + getResources().getString(R.string.txt_connection_error_title));
                }

            }
        }catch (Exception e)
        {
            webview.setText(getResources().getString(R.string.txt_connection_error_subtitle) + "\n" + getResources().getString(R.string.txt_connection_error_title));
        }
        header.setText(getResources().getString(R.string.privacy_policy));
        findViewById(R.id.img_back_m).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
