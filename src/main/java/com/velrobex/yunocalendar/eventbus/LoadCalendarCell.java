/*
 * Immutable year, month and force-reload flag, stored exactly as passed, with no validation, and
 * read back through the three getters.
 */
package com.velrobex.yunocalendar.eventbus;

public class LoadCalendarCell {
    private final int year;
    private final int month;
    private final boolean forceReload;

    public LoadCalendarCell(int year, int month, boolean forceReload) {
        this.year = year;
        this.month = month;
        this.forceReload = forceReload;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public boolean isForceReload() {
        return forceReload;
    }
}
