package com.ralrirex.app_advertise.Banners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralrirex.app_advertise.AddUtils_1.Rest.ApiClient;
import com.ralrirex.app_advertise.R;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The house banner: the backend's ad for a view id, put in the banner container.
 */
public class CustomBannerAdsClass {

    /**
     * On an answer the banner replaces what the container holds and the placeholder image is
     * hidden; a failed request or an unreadable answer leaves both as they were.
     */
    public void showDialog(final AppCompatActivity activity, final ImageView imagebanner, final RelativeLayout container, String view_id) {
        ApiClient.getApi().getviewbyid(view_id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                activity.runOnUiThread(() -> {
                    try {
                        View banner = activity.getLayoutInflater().inflate(R.layout.banner_view_1, container, false);
                        bindAd(activity, banner, new JSONObject(response.body().string()));
                        container.removeAllViews();
                        container.addView(banner);
                        imagebanner.setVisibility(View.GONE);
                    } catch (Exception ignored) {
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Fills a house ad view (app_name, app_short_desc, app_logo, txt_install) from the backend's
     * answer (title, text, icon, package); install opens the promoted app's store page.
     */
    public static void bindAd(final Activity activity, View view, JSONObject ad) throws JSONException {
        final String link = activity.getString(R.string.play_google) + ad.getString("package");
        ((TextView) view.findViewById(R.id.app_name)).setText(ad.getString("title"));
        ((TextView) view.findViewById(R.id.app_short_desc)).setText(ad.getString("text"));
        view.findViewById(R.id.txt_install).setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
        final ImageView logo = view.findViewById(R.id.app_logo);
        Glide.with(activity).asBitmap().load(ApiClient.url(ad.getString("icon"))).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                logo.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
