/*
 * Routes fest-day filtering through one DefaultFestDayFilter, created on the first call and reused
 * afterwards. Because that class does not override filter, filterFestDays returns the same list it
 * receives.
 */
package com.velrobex.yunocalendar.helpers;

import android.content.Context;

import com.velrobex.calendardatamodel.model.FestDay;

import java.util.ArrayList;

public class FestDayFilterHolder
{
    private static DefaultFestDayFilter festDayFilter;

    private static DefaultFestDayFilter getFilter() {
        if (festDayFilter == null) {
            festDayFilter = new DefaultFestDayFilter();
        }
        return festDayFilter;
    }

    public static ArrayList<FestDay> filterFestDays(ArrayList<FestDay> festDays, Context context) {
        ArrayList<FestDay> filteredFestDays = getFilter().filter(festDays, context);
        return filteredFestDays;
    }
}
