/*
 * Click callbacks at three levels: a month, one long weekend in it, and one day in that long
 * weekend, each given its enclosing objects.
 */
package com.velrobex.yunocalendar.listener;

import com.velrobex.calendardatamodel.model.longweekend.LongWeekend;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendDay;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendMonth;

public interface LongWeekendListener {
    void onMonthClick(LongWeekendMonth m);
    void onLongWeekendClick(LongWeekendMonth m, LongWeekend l);
    void onLongWeekendDayClick(LongWeekendMonth m, LongWeekend l, LongWeekendDay d);
}
