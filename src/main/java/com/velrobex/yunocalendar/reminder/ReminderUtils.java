/*
 * Static helpers for reminders. Most methods read one reminder setting from the default
 * SharedPreferences, using a key held in a string resource and defaulting to false when the key is
 * missing. getCalCellsAfterDays finds the cached calendar cell for a day counted from now: it
 * loads that year's cell map from CalendarCache and looks the date up.
 */
package com.velrobex.yunocalendar.reminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.velrobex.calendardatamodel.model.CLunarDate;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.data.loader.CalendarCache;
import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ReminderUtils {

    /**
     * Seeded with the current time modulo 720000000, so the starting value is between 0 and
     * 719999999 and fits in an int.
     */
    private final static AtomicInteger requestCodeCounter = new AtomicInteger((int) (System.currentTimeMillis() % 720000000));

    public static boolean isReminderOn(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the master on/off switch, which is false until something writes it.
        return sharedPreferences.getBoolean(context.getString(R.string.key_pref_reminder_on_off), false);
    }

    public static void setReminderOn(Context context, boolean enabled) {
        // commit() writes the value synchronously, so a read that follows sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.key_pref_reminder_on_off), enabled).commit();
    }

    /**
     * Days are stored as strings, so an offset of 1 matches the entry "1". No saved days means no day.
     */
    public static boolean isReminderOnDay(Context context, int dayOffset) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet(context.getString(R.string.key_pref_reminder_days_to_remind), Collections.<String>emptySet())
                .contains(String.valueOf(dayOffset));
    }

    /**
     * Same pattern as the switch above; each festival group has its own key.
     */
    public static boolean isHolidayReminderOn(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(context.getString(R.string.key_pref_reminder_holidays), false);
    }

    public static boolean isChineseFirstNFifteenReminderOn(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(context.getString(R.string.key_pref_reminder_chinese_first_n_fifteen), false);
    }

    public static boolean isBuddhistTaoistReminderOn(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(context.getString(R.string.key_pref_reminder_buddhist_taoist_festivals), false);
    }

    public static boolean isMuslimReminderOn(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(context.getString(R.string.key_pref_reminder_muslim_festivals), false);
    }

    public static boolean isHinduReminderOn(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(context.getString(R.string.key_pref_reminder_hindu_festivals), false);
    }

    public static boolean isChristianReminderOn(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(context.getString(R.string.key_pref_reminder_christian_festivals), false);
    }

    /**
     * add(DAY_OF_YEAR) carries across year ends, so an offset past the last day of the year lands
     * in the next year, and that year's cell map is loaded. A negative offset counts back the same
     * way.
     */
    public static Observable<CalCell> getCalCellsAfterDays(Context context, int dayOffset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, dayOffset);
        return CalendarCache.loadCellMap(context, cal.get(Calendar.YEAR))
                .flatMap(cellMap -> findCalCellForDate(cal, cellMap));
    }

    /**
     * The lookup key is the date formatted as yyyyMMdd, an eight-digit year, month and day string.
     */
    private static ObservableSource<CalCell> findCalCellForDate(Calendar cal, HashMap<String, CalCell> cellMap) {
        return Observable.just(cellMap.get(DateFormatUtils.formatDate(cal.getTime(), "yyyyMMdd")));
    }

    /**
     * Delegates to the object's own hashCode; a null argument throws NullPointerException.
     */
    public static int getFestDayHash(FestDay festDay) {
        return festDay.hashCode();
    }

    public static int getLunarDateHash(CLunarDate cLunarDate) {
        return cLunarDate.hashCode();
    }
}
