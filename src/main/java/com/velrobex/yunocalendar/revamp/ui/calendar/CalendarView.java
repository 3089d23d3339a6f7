/*
 * Callbacks the view model uses to open screens and report load errors.
 */
package com.velrobex.yunocalendar.revamp.ui.calendar;

public interface CalendarView {

    void showCalendar();

    void showDatePicker();

    void showSettings();

    void showNotes();

    void showAbout();

    void handleError(Throwable e);

}
