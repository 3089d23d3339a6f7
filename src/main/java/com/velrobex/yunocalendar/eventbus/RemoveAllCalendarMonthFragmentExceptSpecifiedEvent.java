/*
 * Immutable year and month pair; the constructor stores both as given, without checking their
 * range, and the getters return them unchanged.
 */
package com.velrobex.yunocalendar.eventbus;

public class RemoveAllCalendarMonthFragmentExceptSpecifiedEvent {
    private final int year;
    private final int month;

    public RemoveAllCalendarMonthFragmentExceptSpecifiedEvent(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
