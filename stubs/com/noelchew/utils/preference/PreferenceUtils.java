// Stand-in for the maker's library class com.noelchew.utils.preference.PreferenceUtils, written from its callers.
package com.noelchew.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Uses the app's default preferences file, shared by all of the maker's preference helpers. */
public class PreferenceUtils {
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
