/*
 * Saves the current wall-clock time in milliseconds under the lastOpenTime key, replacing the
 * previous value on each call.
 */
package com.velrobex.yunocalendar.helpers;

import android.content.Context;

import com.noelchew.utils.prefs.PrefsHelper;

public class LastOpenTimePrefs {

    public static void updateLastOpenTime(Context context) {
        long currentTime = System.currentTimeMillis();
        PrefsHelper.putLong(context, "lastOpenTime", currentTime);
    }

}
