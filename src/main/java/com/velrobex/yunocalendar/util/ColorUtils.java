/*
 * Returns the single calendar background colour resource; themeCode is ignored.
 */
package com.velrobex.yunocalendar.util;

import com.velrobex.hongkongcalendar.R;

public class ColorUtils {
    public static int getCalendarBackgroundColor(int themeCode){
        return R.color.bg_calendar;
    }
}
