package com.ralrirex.app_advertise.AddUtils_1.Rest;

import com.ralrirex.app_advertise.BuildConfig;

import retrofit2.Retrofit;

/**
 * Where the library's requests go. The system property "app_advertise.backend" (for example
 * http://127.0.0.1:8089) takes the place of "https://" + BuildConfig.HOST in BuildConfig's URLs;
 * unset, they stay as they are.
 */
public class ApiClient {

    public static String url(String buildConfigUrl) {
        String backend = System.getProperty("app_advertise.backend");
        if (backend == null) {
            return buildConfigUrl;
        }
        return buildConfigUrl.replace("https://" + BuildConfig.HOST, backend);
    }

    /**
     * back.php on the backend (url(BuildConfig.BASE)); callbacks run on OkHttp's thread here.
     */
    public static ApiInterface getApi() {
        return new Retrofit.Builder().baseUrl(url(BuildConfig.BASE)).build().create(ApiInterface.class);
    }
}
