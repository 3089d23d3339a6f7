/*
 * Tells whether the current moment lies strictly between two dates given as yyyyMMdd strings,
 * behind a flag that turns the check off.
 */
package com.velrobex.yunocalendar.datewindow;

import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;

import java.util.Calendar;
import java.util.Date;

public class DateRangeChecker
{
    /**
     * The flag is passed as false, so this always returns false whatever the dates are.
     */
    public static boolean isWithinDefaultRange() {
        return isWithinRange(false, "20190101", "20190101");
    }

    public static boolean isWithinRange(boolean enableRangeBool, String startDate, String endDate) {

        boolean isWithinRange = false;

        if (enableRangeBool) {
            Calendar currentCalendar = Calendar.getInstance();

            Date dateStart = DateFormatUtils.parseDate(startDate, "yyyyMMdd");
            Calendar calendarStart = DateFormatUtils.toCalendar(dateStart);
            Date dateEnd = DateFormatUtils.parseDate(endDate, "yyyyMMdd");
            Calendar calendarEnd = DateFormatUtils.toCalendar(dateEnd);

            // after and before are both strict, so the moments equal to either bound are excluded;
            // with equal start and end, no moment can qualify.
            if (currentCalendar.after(calendarStart)
                    && currentCalendar.before(calendarEnd)) {
                isWithinRange = true;
            } else {
                isWithinRange = false;
            }
        }
        return isWithinRange;
    }
}
