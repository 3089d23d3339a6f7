/*
 * Reads calendar display preferences and caches each one in a static field, so repeated calls
 * during drawing skip the preference lookup. An empty string or -1 marks a field as not yet
 * loaded, and each reset method restores that mark so the next read goes back to storage. After a
 * preference changes, the matching reset must be called, or the old value keeps being returned.
 * The event-icon setting depends on the calendar read permission as well as on the stored choice.
 */
package com.velrobex.yunocalendar.helpers;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.noelchew.utils.data.PreferenceStore;
import com.velrobex.hongkongcalendar.R;

public class CalendarSettings
{
    private static String orientation = "";
    private static String cellCache = "";
    /**
     * tongShengSetting and eventIconSetting hold "t" or "f" once loaded.
     */
    private static String tongShengSetting = "";
    private static String eventIconSetting = "";
    private static int firstDayOfWeek = -1;

    public static void resetOrientation() {
        orientation = "";
    }

    public static void resetCellCache() {
        cellCache = "";
    }

    public static void resetTongShengSetting() {
        tongShengSetting = "";
    }

    public static void resetEventIconSetting() {
        eventIconSetting = "";
    }

    public static void resetFirstDayOfWeek() {
        firstDayOfWeek = -1;
    }

    public static boolean isVerticalOrientation(Context context) {
        if (TextUtils.isEmpty(orientation)) {
            SharedPreferences sharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(context);
            // The stored string, or the resource default when the key is missing, is cached
            // exactly as read.
            orientation = sharedPreferences.getString(context.getString(R.string.key_pref_calendar_layout_orientation),
                    context.getString(R.string.pref_calendar_orientation_values_default));
        }

        // "1" is horizontal, anything else is vertical
        boolean isVerticalOrientation = (!orientation
                .equals("1") ? true : false);
        return isVerticalOrientation;
    }

    public static int getFirstDayOfWeek(Context context) {
        if (firstDayOfWeek == -1) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The preference holds the day as a string. Integer.parseInt throws
            // NumberFormatException if it is not a plain integer, and the parsed value is what the
            // birthday picker receives as its first day of week.
            firstDayOfWeek = Integer.parseInt(sharedPreferences.getString(context.getString(R.string.key_pref_calendar_first_day_of_week),
                    context.getString(R.string.pref_calendar_first_day_of_week_default)));
        }

        return firstDayOfWeek;
    }

    public static boolean isShowTongShengInCell(Context context) {
        if (TextUtils.isEmpty(tongShengSetting)) {
            Log.d("CalendarSettingsData", "getShowTongShengData");
            SharedPreferences sharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(context);

            // Defaults to shown when the key has never been written.
            tongShengSetting = sharedPreferences.getBoolean(context.getString(R.string.key_pref_calendar_show_tongsheng_in_calendar_cell_dialog),
                    true) ? "t" : "f";
        }

        // Any cached value other than "f", in any case, counts as true.
        return tongShengSetting.equalsIgnoreCase("f") ? false : true;
    }

    public static boolean isShowEventIcon(Context context) {
        if (TextUtils.isEmpty(eventIconSetting)) {
            String showEventIconKey = "SHOW_CALENDAR_CELL_EVENT_ICON_DATA_KEY";
            boolean showEventIcon = PreferenceStore.getBoolean(context, showEventIconKey, true);

            // The permission is checked only while the cache is empty, so a later grant or revoke
            // is not seen until resetEventIconSetting runs.
            int hasReadCalendarPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR);
            boolean isPermissionGranted = (hasReadCalendarPermission == PackageManager.PERMISSION_GRANTED) ? true : false;

            // Both conditions are folded into one cached flag.
            eventIconSetting = (showEventIcon && isPermissionGranted) ? "t" : "f";
        }

        if (eventIconSetting.equalsIgnoreCase("t")) {
            return true;
        } else {
            return false;
        }
    }

    public static void setShowEventIcon(Context context, boolean showEventIcon) {
        String showEventIconKey = "SHOW_CALENDAR_CELL_EVENT_ICON_DATA_KEY";

        int hasReadCalendarPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR);
        boolean isPermissionGranted = (hasReadCalendarPermission == PackageManager.PERMISSION_GRANTED) ? true : false;

        // Stores the AND of the request and the permission, so asking to show icons without
        // permission saves false.
        PreferenceStore.setBoolean(context, showEventIconKey, (isPermissionGranted && showEventIcon));
        // Clearing the cache and then calling isShowEventIcon reloads it at once from the value
        // just written.
        resetEventIconSetting();

        isShowEventIcon(context);
    }
}
