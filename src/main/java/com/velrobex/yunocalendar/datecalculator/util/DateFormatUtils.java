/*
 * Static helpers that convert between Date, Calendar and pattern-formatted strings, plus a
 * same-calendar-day check. Only formatDateForLocale takes its locale from the app's language
 * preference; the other formatters use the device default locale and time zone. Every call builds
 * a new SimpleDateFormat, so no formatter is shared between threads.
 */
package com.velrobex.yunocalendar.datecalculator.util;

import android.content.Context;

import com.velrobex.yunocalendar.helpers.LanguagePrefs;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateFormatUtils {
    private static Long millisPerDay = 1000L * 60L * 60L * 24L;

    public static Calendar toCalendar(final Date date){
        // The GregorianCalendar takes the default time zone and locale, so field reads reflect the
        // device settings.
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        return cal;
    }

    public static Date parseDate(String dateInString, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            Date date = formatter.parse(dateInString);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    public static String formatDate(Date date, String format) {
        DateFormat dateFormat = new SimpleDateFormat(format);
        String dateStr = dateFormat.format(date);
        return dateStr;
    }

    public static String formatDateForLocale(Context context, Date date, String format) {
        Locale ckbLocale = LanguagePrefs.getLocale(context);
        // The locale comes from LanguagePrefs, so month and day names follow the language chosen
        // in the app rather than the system.
        DateFormat dateFormat = new SimpleDateFormat(format, ckbLocale);
        String dateStr = dateFormat.format(date);
        return dateStr;
    }

    public static boolean isSameDay(Date dateA, Date dateB) {
        // Compares year, month and day strings in the default time zone, so 23:59 and 00:01 the
        // next day differ, while 00:01 and 23:59 on the same day match.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String formattedDateA = formatter.format(dateA);
        String formattedDateB = formatter.format(dateB);

        return formattedDateA.equals(formattedDateB);
    }


}
