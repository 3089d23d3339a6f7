package com.velrobex.yunocalendar.helpers;

import android.content.Context;

import com.noelchew.utils.data.PreferenceStore;

import java.util.Calendar;

public class ReminderScheduler
{
    private static final String CHECK_REMINDER_LAST_RUN_TIME = "CheckReminderLastRunTime";
    public static long getLastRunTime(Context context) {
        return PreferenceStore.getLong(context, CHECK_REMINDER_LAST_RUN_TIME);
    }
    /**
     * Call after the reminder check runs so it is skipped for the rest of that day.
     */
    public static void markRunNow(Context context) {
        PreferenceStore.setLong(context, CHECK_REMINDER_LAST_RUN_TIME, System.currentTimeMillis());
    }
    /**
     * True only when the calendar date differs from the last run and the local hour is 7 through
     * 15. A run at 16:00 or later waits for the next call inside the window.
     */
    public static boolean shouldRunReminder(Context context) {
        boolean isShouldRun = false;
        long lastRunTime = getLastRunTime(context);

        Calendar nowCalendar = Calendar.getInstance();
        int nowDay = nowCalendar.get(Calendar.DAY_OF_YEAR);

        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTimeInMillis(lastRunTime);

        int lastRunDay = lastCalendar.get(Calendar.DAY_OF_YEAR);

        if (nowDay == lastRunDay && nowCalendar.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)) {
            isShouldRun = false;
        } else {
            int hour = nowCalendar.get(Calendar.HOUR_OF_DAY);

            if (hour >= 7 && hour < 16) {
                isShouldRun = true;
            }
        }

        return isShouldRun;
    }
}
