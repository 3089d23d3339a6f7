/*
 * Base type for fest-day filters. The default filter returns the very list it was given, so a
 * subclass has to override it to change the result.
 */
package com.velrobex.yunocalendar.helpers;

import android.content.Context;

import com.velrobex.calendardatamodel.model.FestDay;

import java.util.ArrayList;

public abstract class FestDayFilter
{
    public ArrayList<FestDay> filter(ArrayList<FestDay> festDays, Context context) {

        return festDays;
    }
}
