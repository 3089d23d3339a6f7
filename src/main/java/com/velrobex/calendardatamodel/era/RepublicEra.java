/*
 * Converts a Gregorian year to a count with 1912 as year one, e.g. 2024 gives 113, and formats it
 * with republic_year.
 */
package com.velrobex.calendardatamodel.era;

import android.content.Context;

import com.velrobex.calendardatamodel.CalendarResources.StringResources;

public class RepublicEra
{
    public static String formatYear(int year, Context context)
    {
        return context.getString(StringResources.republic_year,toRepublicYear(year));
    }
    public static int toRepublicYear(int year)
    {
        return year - 1911;
    }
}
