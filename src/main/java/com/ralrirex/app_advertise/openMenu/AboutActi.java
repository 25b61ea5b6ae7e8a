/*
 * Shows the about text on the shared policy layout. It reads a JSON string saved in preferences
 * and renders its "about" entry as HTML. When the key is missing or anything throws, it shows a
 * connection-error message instead. The header back image and the back button both just finish the
 * activity.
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

public class AboutActi extends AppCompatActivity {
    PrefManager_data appPrefs;

    TextView webview,header;
    String about;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        // Registers this screen in a static field of IntertialAds before the content is built.
        IntertialAds.newContext = AboutActi.this;
        appPrefs = new PrefManager_data(this);
        webview = findViewById(R.id.webview);
        header = findViewById(R.id.header);


        try {
            // An empty stored string skips everything, so the text view keeps whatever the layout
            // gave it.
            if (!appPrefs.getPrivacyAbout().equalsIgnoreCase("")) {

                JSONObject object = new JSONObject(appPrefs.getPrivacyAbout());
                if (object.has("about")) {
                    about = object.getString("about");
                    // For example, a stored {"about":"<b>Hi</b>"} shows a bold Hi.
                    webview.setText(Html.fromHtml(about));
                } else {
                    webview.setText(getResources().getString(R.string.txt_connection_error_subtitle) + "\n" + getResources().getString(R.string.txt_connection_error_title));
                }

            }
        }catch (Exception e)
        {
            webview.setText(getResources().getString(R.string.txt_connection_error_subtitle) + "\n" + getResources().getString(R.string.txt_connection_error_title));
        }
        header.setText(getResources().getString(R.string.about_menu));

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
