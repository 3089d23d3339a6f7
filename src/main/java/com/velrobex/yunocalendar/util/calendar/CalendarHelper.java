/*
 * Static helpers for the month view and the year picker. They build a month's header plus
 * consecutive week-number labels and a month-start Calendar. They also read the year range from
 * the year_selections array, derive the years and labels from it, and map a day count to a row
 * count.
 */
package com.velrobex.yunocalendar.util.calendar;

import android.content.Context;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.CalendarSettings;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.noelchew.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarHelper {

    /**
     * Returns weeksInMonth + 1 strings: first the upper-cased month name in the app locale, then
     * one week_number_label per row, starting at the anchor day's week of year and rising by one
     * each row.
     */
    public static ArrayList<String> buildWeekLabels(Context context, int year, int month, int weeksInMonth) {
        ArrayList<String> weekStrings = new ArrayList<>();
        weekStrings.add(DateUtils.formatDate(getMonthStart(year, month).getTime(), "MMMM", LanguagePrefs.getLocale(context)).toUpperCase());

        // Weekday one before the configured first day of week, wrapping 0 round to 7
        int firstDay = CalendarSettings.getFirstDayOfWeek(context) - 1;
        // With Sunday (1) configured, firstDay is 0 and wraps to 7, which is Calendar.SATURDAY.
        firstDay = (firstDay < 1) ? 7 : firstDay;

        Calendar cal = getMonthStart(year, month);
        // Advance to the first such weekday of the month
        while (cal.get(Calendar.DAY_OF_WEEK) != firstDay) {
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Week of year of that day
        int weekOfYear = cal.get(Calendar.WEEK_OF_YEAR);

        for (int week = 0; week < weeksInMonth; week++) {
            weekStrings.add(context.getString(R.string.week_number_label, weekOfYear));
            weekOfYear++;
        }

        return weekStrings;
    }

    /**
     * month is 1-based (3 means March). The result keeps the current time of day and the default
     * zone.
     */
    public static Calendar getMonthStart(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month -1, 1);
        return cal;
    }

    public static Integer[] getYearRange(Context context) {
        Integer[] yearRange = new Integer[2];
        String[] yearSelections = context.getResources().getStringArray(R.array.year_selections);
        // An entry containing 民 uses the text before its first space, an entry containing B.E.
        // uses the text before its first "/", and any other entry is parsed whole. A non-numeric
        // part throws NumberFormatException, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        int startYear = (yearSelections[0].toString().contains("民")) ? Integer.parseInt(yearSelections[0].toString().split(" ")[0]) : ((yearSelections[0].toString().contains("B.E.")) ? Integer.parseInt(yearSelections[0].toString().split("/")[0]) : Integer.parseInt(yearSelections[0].toString()));
        int endYear = (yearSelections[yearSelections.length - 1].toString().contains("民")) ? Integer.parseInt(yearSelections[yearSelections.length - 1].toString().split(" ")[0]) : ((yearSelections[yearSelections.length - 1].toString().contains("B.E.")) ? Integer.parseInt(yearSelections[yearSelections.length - 1].toString().split("/")[0]) : Integer.parseInt(yearSelections[yearSelections.length - 1].toString()));
        yearRange[0] = startYear;
        yearRange[1] = endYear;
        return yearRange;
    }

    public static ArrayList<Integer> getYears(Context context) {
        ArrayList<Integer> years = new ArrayList<>();
        Integer[] yearRange = getYearRange(context);
        int startYear = yearRange[0];
        int endYear = yearRange[1];
        // The range is inclusive; an end below the start yields an empty list.
        for (int year = startYear; year <= endYear; year++) {
            years.add(year);
        }
        return years;
    }

    public static ArrayList<String> getYearLabels(Context context) {
        ArrayList<Integer> years = getYears(context);
        ArrayList<String> labels = new ArrayList<>();
        for (int year:years) {
            labels.add(toYearLabel(year, context));
        }
        return labels;
    }

    /**
     * context is unused; the year is printed as a plain decimal.
     */
    public static String toYearLabel(int year, Context context) {
        return String.valueOf(year);
    }

    /**
     * 42 or more gives 6 rows, 29 to 41 gives 5, and 28 or fewer gives 4; for example, 35 gives 5.
     */
    public static int getWeekRowCount(int daysInMonth){
        if(daysInMonth >= 42)
            return 6;
        else if(daysInMonth > 28)
            return 5;
        else
            return 4;
    }
}
