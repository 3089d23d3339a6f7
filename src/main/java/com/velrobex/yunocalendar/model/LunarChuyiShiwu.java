/*
 * Pairs a Gregorian Calendar with its LunarDate and orders such pairs by time.
 */
package com.velrobex.yunocalendar.model;

import com.velrobex.yunocalendar.util.calendar.lunar.LunarCalendar.LunarDate;

import java.util.Calendar;

public class LunarChuyiShiwu implements Comparable<LunarChuyiShiwu> {
    private Calendar calendar;
    private LunarDate lunarDate;

    public LunarChuyiShiwu(Calendar calendar, LunarDate lunarDate) {
        this.calendar = calendar;
        this.lunarDate = lunarDate;
    }

    /**
     * Leaves both fields null; set the calendar before comparing.
     */
    public LunarChuyiShiwu() {
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public LunarDate getLunarDate() {
        return lunarDate;
    }

    public void setLunarDate(LunarDate lunarDate) {
        this.lunarDate = lunarDate;
    }

    @Override
    public int compareTo(LunarChuyiShiwu another) {
        // Orders by the time gap in whole seconds, truncated, so a calendar 2,000 ms earlier gives
        // -2; both calendars must be non-null.
        final int TO_SECONDS = 1000;
        int diff = (int) ((this.getCalendar().getTimeInMillis() - another.getCalendar().getTimeInMillis()) / TO_SECONDS);
        return diff;
    }
}
