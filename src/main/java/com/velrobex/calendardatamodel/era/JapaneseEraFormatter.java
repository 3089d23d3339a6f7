/*
 * Turns Gregorian dates and years into Japanese era labels. getEra compares an instant with five
 * era start moments, each built fresh in GMT+9; eraYear counts the year within the era found, and
 * formatEra picks the matching format string. formatYearLabel runs formatEra on the first and last
 * moments of a Gregorian year and joins the two labels when they differ.
 */
package com.velrobex.calendardatamodel.era;

import android.content.Context;

import com.velrobex.calendardatamodel.CalendarResources.StringResources;

import java.util.Calendar;
import java.util.TimeZone;

public class JapaneseEraFormatter
{
    /**
     * PRE_MEIJI returns -1; otherwise the era's first Gregorian year counts as 1, e.g. 2024 in
     * REIWA gives 2024 - 2019 + 1 = 6.
     */
    public static int eraYear(JapaneseEra era, int intYear)
    {
        if(era == JapaneseEra.PRE_MEIJI)
        {
            return -1;
        }
        else
        {
            final int eraStartYear = (era == JapaneseEra.MEIJI)? 1868 :
                    (era == JapaneseEra.TAISHO)? 1912 :
                    (era == JapaneseEra.SHOWA)? 1926 :
                    (era == JapaneseEra.HEISEI)? 1989 :
                    (era == JapaneseEra.REIWA)? 2019 :
                    0;
            return intYear - eraStartYear + 1;
        }
    }

    /**
     * The era comes from the calendar's instant, while the year comes from its YEAR field read in
     * the calendar's own time zone; PRE_MEIJI falls through to the empty string.
     */
    public static String formatEra(Calendar calendar, Context context)
    {
        JapaneseEra era = getEra(calendar);
        final int eraYear = eraYear(era,calendar.get(Calendar.YEAR));
        if(era == JapaneseEra.MEIJI) return context.getString(StringResources.meiji_year,eraYear);
        else if (era == JapaneseEra.TAISHO) return context.getString(StringResources.taisho_year,eraYear);
        else if (era == JapaneseEra.SHOWA) return context.getString(StringResources.showa_year,eraYear);
        else if(era == JapaneseEra.HEISEI) return context.getString(StringResources.heisei_year,eraYear);
        else if(era == JapaneseEra.REIWA) return context.getString(StringResources.reiwa_year,eraYear);
        else return "";
    }


    /**
     * Example 1989: 1 January GMT+9 falls before the Heisei start and gives Showa year 64, while
     * 31 December gives Heisei year 1, so both labels are joined with a slash; 2024 gives the same
     * Reiwa label at both ends and returns it once.
     */
    public static String formatYearLabel(int year, Context context)
    {

        Calendar jFisrtDayCalendar = Calendar.getInstance();
        jFisrtDayCalendar.setTimeZone(TimeZone.getTimeZone("GMT+9"));
        jFisrtDayCalendar.set(Calendar.YEAR,year);
        // DAY_OF_YEAR is the date field set last, so Calendar resolves the date from it, and the
        // current month left in MONTH by getInstance does not matter.
        jFisrtDayCalendar.set(Calendar.DAY_OF_YEAR,1);
        jFisrtDayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        jFisrtDayCalendar.set(Calendar.MINUTE, 0);
        jFisrtDayCalendar.set(Calendar.SECOND, 0);
        jFisrtDayCalendar.set(Calendar.MILLISECOND, 0);

        Calendar jLastDayCalendar = Calendar.getInstance();
        jLastDayCalendar.setTimeZone(TimeZone.getTimeZone("GMT+9"));

        jLastDayCalendar.set(Calendar.YEAR,year);
        jLastDayCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
        jLastDayCalendar.set(Calendar.DAY_OF_MONTH, 31);
        jLastDayCalendar.set(Calendar.HOUR_OF_DAY, 23);
        jLastDayCalendar.set(Calendar.MINUTE, 59);
        jLastDayCalendar.set(Calendar.SECOND, 59);
        jLastDayCalendar.set(Calendar.MILLISECOND, 999);

        String jFirstDayEra = JapaneseEraFormatter.formatEra(jFisrtDayCalendar, context);
        String jLastDayEra = JapaneseEraFormatter.formatEra(jLastDayCalendar,context);

        // Years before 1868 give an empty string at both ends and so return empty.
        if(jFirstDayEra.equalsIgnoreCase(jLastDayEra))
        {
            return jFirstDayEra;
        }
        else
        {
            return jFirstDayEra + "/" + jLastDayEra;
        }
    }

    /**
     * Checks the boundaries in time order and returns at the first one not yet reached. Because
     * before is strict, a calendar exactly at a start moment already belongs to the new era, e.g.
     * 1989-01-08 00:00 GMT+9 gives HEISEI.
     */
    private static JapaneseEra getEra(Calendar calendar)
    {
        if(calendar.before(meijiStart())) return JapaneseEra.PRE_MEIJI;
        else if(calendar.before(taishoStart())) return JapaneseEra.MEIJI;
        else if(calendar.before(showaStart())) return JapaneseEra.TAISHO;
        else if(calendar.before(heiseiStart())) return JapaneseEra.SHOWA;
        else if(calendar.before(reiwaStart())) return JapaneseEra.HEISEI;
        else return JapaneseEra.REIWA;
    }

    /**
     * Each start method builds a new Calendar at midnight GMT+9 on the era's first day; MONTH
     * takes the zero-based Calendar constants, and every field down to MILLISECOND is set so
     * nothing from the current time remains.
     */
    private static Calendar meijiStart()
    {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+9"));
        c.set(Calendar.YEAR,1868);
        c.set(Calendar.MONTH,Calendar.OCTOBER);
        c.set(Calendar.DAY_OF_MONTH,23);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Calendar taishoStart()
    {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+9"));
        c.set(Calendar.YEAR,1912);
        c.set(Calendar.MONTH,Calendar.JULY);
        c.set(Calendar.DAY_OF_MONTH,30);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Calendar showaStart()
    {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+9"));
        c.set(Calendar.YEAR,1926);
        c.set(Calendar.MONTH, Calendar.DECEMBER);
        c.set(Calendar.DAY_OF_MONTH,25);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Calendar heiseiStart()
    {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+9"));
        c.set(Calendar.YEAR, 1989);
        c.set(Calendar.MONTH, Calendar.JANUARY);
        c.set(Calendar.DAY_OF_MONTH,8);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Calendar reiwaStart()
    {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+9"));
        c.set(Calendar.YEAR, 2019);
        c.set(Calendar.MONTH, Calendar.MAY);
        c.set(Calendar.DAY_OF_MONTH,1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
    /**
     * Declared in time order, the same order in which getEra tests the boundaries.
     */
    public enum JapaneseEra {PRE_MEIJI, MEIJI, TAISHO, SHOWA, HEISEI, REIWA}
}
