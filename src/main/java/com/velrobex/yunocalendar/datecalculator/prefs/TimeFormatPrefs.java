/*
 * Reads the user's 24-hour clock preference from shared preferences, returning false (12-hour)
 * when it was never set.
 */
package com.velrobex.yunocalendar.datecalculator.prefs;

import android.content.Context;

import com.noelchew.utils.preferences.SharedPreferencesUtils;

public class TimeFormatPrefs {

    public static boolean is24HourFormat(Context context) {
        return SharedPreferencesUtils.getBoolean(context, "is24HourFormat", false);
    }
}
