/*
 * Follows the same flow as the other policy screens, but shows the "disclaimer" entry of the JSON
 * string kept in preferences, rendered as HTML. It reuses the privacy policy layout with a
 * disclaimer header. The stored JSON is parsed on every creation, and no network call happens
 * here.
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

public class DisclaimerActi extends AppCompatActivity {
    PrefManager_data appPrefs;

    TextView webview,header;
    String about;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        IntertialAds.newContext = DisclaimerActi.this;
        appPrefs = new PrefManager_data(this);
        webview = findViewById(R.id.webview);
        header = findViewById(R.id.header);


        try {
            if (!appPrefs.getPrivacyAbout().equalsIgnoreCase("")) {

                JSONObject object = new JSONObject(appPrefs.getPrivacyAbout());
                // A JSON holding only other entries, such as {"about":"..."}, lands here and shows
                // the two error strings on separate lines.
                if (object.has("disclaimer")) {
                    about = object.getString("disclaimer");
                    webview.setText(Html.fromHtml(about));
                } else {
                    webview.setText(getResources().getString(R.string.txt_connection_error_subtitle) + "\n" + getResources().getString(R.string.txt_connection_error_title));
                }

            }
        }catch (Exception e)
        {
            // Any exception raised while reading or parsing the stored string, including malformed
            // JSON, leaves the screen with the same error text.
            webview.setText(getResources().getString(R.string.txt_connection_error_subtitle) + "\n" + getResources().getString(R.string.txt_connection_error_title));
        }
        header.setText(getResources().getString(R.string.disclaimer_menu));

        findViewById(R.id.img_back_m).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Both the hardware back press and the header back image end up here and close the
        // activity.
        finish();
    }
}
