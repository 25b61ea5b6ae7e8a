// Stand-in for the AppMetrica analytics entry point: events and errors go to the log.
package com.yandex.metrica;

import android.content.Context;
import android.util.Log;

public class YandexMetrica {
    private static final String TAG = "YandexMetrica";

    public static IReporter getReporter(Context context, String apiKey) {
        return new IReporter() {
            @Override
            public void reportEvent(String eventName) {
                YandexMetrica.reportEvent(eventName);
            }
        };
    }

    public static void reportEvent(String eventName) {
        Log.i(TAG, "event: " + eventName);
    }

    public static void reportError(String message, String error) {
        Log.e(TAG, message + ": " + error);
    }
}
