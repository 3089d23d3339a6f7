/*
 * Turns DateTime values into upper-cased display strings whose pattern depends on whether the
 * preferred language contains zh. Also converts Joda Period and Duration values into fractional
 * counts of years, months, weeks, days, hours, minutes and seconds.
 */
package com.velrobex.yunocalendar.datecalculator.conversion;

import android.content.Context;

import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Period;

public class DateCalculatorFormatter {

    /**
     * Returns the date upper-cased, e.g. 20 AUG 2004, or 2004年 8月 20日 for Chinese
     * */
    public static String formatDate(Context context, DateTime dateTime) {
        String pattern = "d MMM yyyy";
        if (LanguagePrefs.getPreferredLanguage(context).contains("zh")) {
            pattern = "yyyy年 M月 d日";
        }
        return DateFormatUtils.formatDateForLocale(context, dateTime.toDate(), pattern).toUpperCase();
    }

    /**
     * In 24-hour mode 21:05 stays 21:05; otherwise it shows as 9:05 with an upper-cased day-half
     * marker.
     */
    public static String formatTime(Context context, DateTime dateTime, boolean is24Hour) {
        if (is24Hour) {
            return DateFormatUtils.formatDateForLocale(context, dateTime.toDate(), "H:mm").toUpperCase();
        } else {
            return DateFormatUtils.formatDateForLocale(context, dateTime.toDate(), "h:mm a").toUpperCase();
        }
    }

    /**
     * Returns the date upper-cased, e.g. 20 AUG 2004, or 20日8月2004年 for Chinese
     * */
    public static String formatLocalizedDate(Context context, DateTime dateTime) {
        String pattern = "d MMM yyyy";
        if (LanguagePrefs.getPreferredLanguage(context).contains("zh")) {
            pattern = "d日M月yyyy年";
        }
        return DateFormatUtils.formatDateForLocale(context, dateTime.toDate(), pattern).toUpperCase();
    }

    /**
     * Months count as twelfths and days as 1/365 of a year, and only these three fields are read:
     * 1 year, 6 months, 73 days gives 1.7.
     */
    public static double periodToYears(Period period) {
        return (double) period.getYears() + ((double) period.getMonths() / 12) + (double) period.getDays() / 365;
    }

    /**
     * Days count as 1/30 of a month: 2 years, 3 months, 15 days gives 27.5.
     */
    public static double periodToMonths(Period period) {
        return (double) period.getYears() * 12 + (double) period.getMonths() + (double) period.getDays() / 30;
    }

    /**
     * Standard days are whole 24-hour days, so 10 days 12 hours gives 10/7, about 1.43.
     */
    public static double durationToWeeks(Duration duration) {
        return (double) duration.getStandardDays() / 7;
    }

    /**
     * Whole days come from the duration and leftover hours from the period, so both must describe
     * the same interval: 3 days 6 hours gives 3.25.
     */
    public static double durationToDays(Duration duration, Period period) {
        return (double) duration.getStandardDays() + (double) period.getHours() / 24;
    }

    /**
     * Same scheme one unit down: 1 hour 30 minutes gives 1.5.
     */
    public static double durationToHours(Duration duration, Period period) {
        return (double) duration.getStandardHours() + (double) period.getMinutes() / 60;
    }

    public static double durationToMinutes(Duration duration, Period period) {
        return (double) duration.getStandardMinutes() + (double) period.getSeconds() / 60;
    }

    public static long durationToSeconds(Duration duration) {
        return duration.getStandardSeconds();
    }


}
