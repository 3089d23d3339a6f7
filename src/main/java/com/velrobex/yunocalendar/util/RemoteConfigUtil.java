/*
 * Wraps Firebase Remote Config in one lazily created shared instance and two typed getters. Each
 * getter fetches with the cache lifetime, activates the values on success, then reads its key and
 * calls back. After a failed fetch it still reads, getting the last activated or default value.
 * Defaults are applied from the XML resource only when the instance is first created, so resource
 * ids passed on later calls change nothing.
 */
package com.velrobex.yunocalendar.util;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigUtil {

    public interface BooleanConfigListener {
        void onResult(boolean result);
    }

    public interface LongConfigListener {
        void onResult(long result);
    }

    private static FirebaseRemoteConfig remoteConfig;
    /**
     * Cache lifetime passed to fetch, in seconds: 1200 is 20 minutes, so fetches within that
     * window may be served from cache. It becomes 0 only if developer mode reports enabled.
     */
    private static long cacheExpiration = 1200; // In seconds.

    private static FirebaseRemoteConfig getRemoteConfig(int resourceId) {

        if (remoteConfig == null) {
            remoteConfig = FirebaseRemoteConfig.getInstance();

            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(false)
                    .build();
            remoteConfig.setConfigSettings(configSettings);
            remoteConfig.setDefaults(resourceId);

            // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
            // retrieve values from the service.
            if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                cacheExpiration = 0;
            }
        }

        return remoteConfig;
    }

    /**
     * listener runs after both success and failure, so the getters always get to call back;
     * activateFetched comes first so the read that follows sees the new values.
     */
    private static void fetchConfig(final int resourceId, final OnCompleteListener listener) {
        getRemoteConfig(resourceId)
                .fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d("RemoteConfigUtil", "Succeeded");
                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            remoteConfig.activateFetched();
                            listener.onComplete(task);
                        } else {
                            Log.d("RemoteConfigUtil", "Failed");
                            listener.onComplete(task);
                        }
                    }
                });
    }

    public static void getLongConfig(final int resourceId, final String key, final LongConfigListener listener) {
        fetchConfig(resourceId, new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {
                // getLong gives 0 when the key has neither a fetched nor a default value.
                long result = getRemoteConfig(resourceId).getLong(key);
                listener.onResult(result);
            }
        });
    }

    public static void getBooleanConfig(final int resourceId, final String key, final BooleanConfigListener listener) {
        fetchConfig(resourceId, new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {
                // Likewise, getBoolean gives false for a key with no value.
                boolean result = getRemoteConfig(resourceId).getBoolean(key);
                listener.onResult(result);
            }
        });
    }

}
