/*
 * Adds 543 to a Gregorian year, e.g. 2024 gives 2567, and formats it with the buddhist_year
 * string.
 */
package com.velrobex.calendardatamodel.era;

import android.content.Context;

import com.velrobex.calendardatamodel.CalendarResources.StringResources;

public class BuddhistEra
{
    public static String formatYear(int year, Context context)
    {
        return context.getString(StringResources.buddhist_year,toBuddhistYear(year));
    }
    public static int toBuddhistYear(int year) {return year + 543;}
}
