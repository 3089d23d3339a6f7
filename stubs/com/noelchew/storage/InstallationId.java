// Stand-in for the maker's library class com.noelchew.storage.InstallationId, written from its callers.
package com.noelchew.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

public class InstallationId {
    /** A random id made on first use and kept in the app's preferences for the life of the install. */
    public static synchronized String getId(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String id = prefs.getString("installationId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("installationId", id).commit();
        }
        return id;
    }
}
