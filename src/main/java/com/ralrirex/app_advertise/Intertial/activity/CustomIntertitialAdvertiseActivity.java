package com.ralrirex.app_advertise.Intertial.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrirex.app_advertise.AddUtils_1.Rest.ApiClient;
import com.ralrirex.app_advertise.Banners.CustomBannerAdsClass;
import com.ralrirex.app_advertise.R;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The house interstitial. Started with the text "appId,viewId" (this app's id, then the view id),
 * it shows the backend's ad for the view id full screen. A failed request, an unreadable answer
 * or an ad for this app itself ends the screen.
 */
public class CustomIntertitialAdvertiseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.native_intetial_1);
        findViewById(R.id.ll_cross).setOnClickListener(v -> finish());
        final String[] ids = getIntent().getStringExtra(Intent.EXTRA_TEXT).split(",");
        ApiClient.getApi().getviewbyid(ids[1]).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                runOnUiThread(() -> {
                    try {
                        JSONObject ad = new JSONObject(response.body().string());
                        if (ad.getString("app_id").equals(ids[0])) {
                            finish();
                        } else {
                            CustomBannerAdsClass.bindAd(CustomIntertitialAdvertiseActivity.this, findViewById(android.R.id.content), ad);
                        }
                    } catch (Exception e) {
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                runOnUiThread(() -> finish());
            }
        });
    }
}
