// Stand-in for the maker's library class com.noelchew.util.DateUtils, written from its callers.
package com.noelchew.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static final long millisPerDay = 86400000L;

    public static String formatDate(Date date, String format) {
        return formatDate(date, format, Locale.getDefault());
    }

    public static String formatDate(Date date, String format, Locale locale) {
        return new SimpleDateFormat(format, locale).format(date);
    }

    public static Date parseDate(String text, String format) {
        return parseDate(text, format, Locale.getDefault());
    }

    public static Date parseDate(String text, String format, Locale locale) {
        try {
            return new SimpleDateFormat(format, locale).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date addDay(Date date) {
        return addDays(date, 1);
    }

    public static Date subtractDay(Date date) {
        return addDays(date, -1);
    }

    public static boolean isSameDay(Date a, Date b) {
        return isDaysApart(a, b, 0);
    }

    /** True when the calendar day of {@code to} is {@code days} days after that of {@code from}. */
    public static boolean isDaysApart(Date from, Date to, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(addDays(from, days));
        Calendar t = Calendar.getInstance();
        t.setTime(to);
        return c.get(Calendar.YEAR) == t.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == t.get(Calendar.DAY_OF_YEAR);
    }

    private static Date addDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }
}
