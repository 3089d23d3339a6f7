/*
 * Fetches the promoted-app list on a newly started thread. It reads the URL from string resources,
 * runs a GET with OkHttp through the Firebase Performance wrapper, and parses the body with
 * PromoApp.deserialiseList. The result goes to the callback. Both callback methods run on that
 * worker thread, so callers must switch to the UI thread themselves.
 */
package com.velrobex.promoapp;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.velrobex.hongkongcalendar.R;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PromoAppLoader {
    
    public static void fetchPromoApps(final Context appContext, final LoadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                String url = appContext.getString(R.string.more_apps_url);
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .build();

                try {
                    String jsonData = FirebasePerfOkHttpClient.execute(client.newCall(request)).body().string();

                    ArrayList<PromoApp> promoApps = PromoApp.deserialiseList(jsonData);
                    callback.onSuccess(promoApps);
                } catch (Exception e) {
                    e.printStackTrace();

                    callback.onError(appContext.getString(R.string.error_occurred));
                }
            }
        }).start();
    }

    public interface LoadCallback {
        void onSuccess(ArrayList<PromoApp> promoApps);
        void onError(String errorMessage);
    }
}
