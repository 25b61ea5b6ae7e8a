package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.type_p;
import com.ralrirex.app_advertise.AddUtils_1.Rest.ApiClient;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the ad configuration and the About/Disclaimer/Privacy texts from the backend at launch.
 * A failed request or an unreadable answer keeps what is stored.
 */
public class LaunchSplash {
    static OkHttpClient client = new OkHttpClient();

    /**
     * Stores the configuration and fills AllDataList, then opens next and finishes the splash;
     * without a configuration it opens next all the same.
     */
    public static void get_ad_data(final PrefManager_data pref_data, final Activity activity, final Class next) {
        get(BuildConfig.API_BASE_URL, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.obj != null) {
                    try {
                        store_ad_data(pref_data, new JSONObject((String) msg.obj));
                    } catch (JSONException e) {
                        // An unreadable answer keeps the stored configuration.
                    }
                }
                activity.startActivity(new Intent(activity, next));
                activity.finish();
                return true;
            }
        });
    }

    /**
     * Stores the policy answer (a JSON object with "about", "disclaimer" and "privacy_policy").
     */
    public static void privacy_about(final PrefManager_data pref_data, Activity activity) {
        get(BuildConfig.PRIVACY, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    if (msg.obj != null) {
                        new JSONObject((String) msg.obj);
                        pref_data.setPrivacyAbout((String) msg.obj);
                    }
                } catch (JSONException e) {
                    // An unreadable answer keeps the stored texts.
                }
                return true;
            }
        });
    }

    /**
     * Requests url (through ApiClient.url) and hands its body, or null when the request fails,
     * to result on the main thread.
     */
    static void get(String url, Handler.Callback result) {
        final Handler handler = new Handler(Looper.getMainLooper(), result);
        client.newCall(new Request.Builder().url(ApiClient.url(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                try {
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    }
                } catch (IOException e) {
                    // A body that breaks off counts as a failed request.
                } finally {
                    response.close();
                }
                handler.obtainMessage(0, body).sendToTarget();
            }
        });
    }

    /**
     * Reads the whole answer before storing any of it, so a broken answer changes nothing.
     */
    static void store_ad_data(PrefManager_data pref_data, JSONObject data) throws JSONException {
        JSONObject flags = data.getJSONObject("flags");
        String app_id = data.getString("app_id");
        int back_counter = data.getInt("back_counter");
        int list_counter = data.getInt("list_counter");
        int list_ad_type = data.getInt("list_ad_type");
        List<adver_p> banner = slots(data.getJSONArray("banner"));
        List<adver_p> inter = slots(data.getJSONArray("inter"));
        List<adver_p> reward_video = slots(data.getJSONArray("reward_video"));
        List<adver_p> natives = slots(data.getJSONArray("native"));
        List<adver_p> native_banner = slots(data.getJSONArray("native_banner"));

        Iterator<String> names = flags.keys();
        while (names.hasNext()) {
            String name = names.next();
            pref_data.setApp_ads(name, flags.getString(name));
        }
        pref_data.setApp_id(app_id);
        pref_data.setBack_Counter(back_counter);
        pref_data.setList_Counter(list_counter);
        pref_data.setList_ad_Type(list_ad_type);
        AllDataList.list_Banner_ads = banner;
        AllDataList.list_intertial_ads = inter;
        AllDataList.list_reward_video_ads = reward_video;
        AllDataList.list_Native_ads = natives;
        AllDataList.list_NativeBanner_ads = native_banner;
    }

    /**
     * An array of slots, each an array of entries; a house ad entry has no "ad_key", another
     * network's has no "view_id" or "apps".
     */
    static List<adver_p> slots(JSONArray array) throws JSONException {
        List<adver_p> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONArray slot = array.getJSONArray(i);
            List<type_p> entries = new ArrayList<>();
            for (int j = 0; j < slot.length(); j++) {
                JSONObject entry = slot.getJSONObject(j);
                adv_data network = new adv_data(entry.getString("adv_name"), entry.optString("ad_key", "NO KEY"));
                entries.add(new type_p(network, entry.optString("view_id", "0"), entry.optString("apps", "0")));
            }
            list.add(new adver_p(entries));
        }
        return list;
    }
}
