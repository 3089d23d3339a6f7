/*
 * Mutable event object carrying a target Calendar, a second Calendar, a flag for showing a
 * progress bar, and a progress value with its maximum. Its fields are package-private, so classes
 * in the same package can also read and write them directly.
 */
package com.velrobex.yunocalendar.eventbus;

import java.util.Calendar;

public class LoadingProgressBarEvent {
    Calendar targetCalendar;
    Calendar calendar;
    boolean isDisplayProgressBar;
    int progressValue;
    int maxValue;

    /**
     * Stores the Calendar references as given, without copying, so later changes made by the
     * caller to those objects show through the getters. The int values are not checked against
     * each other.
     */
    public LoadingProgressBarEvent(Calendar targetCalendar, Calendar calendar, boolean isDisplayProgressBar, int progressValue, int maxValue) {
        this.targetCalendar = targetCalendar;
        this.calendar = calendar;
        this.isDisplayProgressBar = isDisplayProgressBar;
        this.progressValue = progressValue;
        this.maxValue = maxValue;
    }

    public Calendar getTargetCalendar() {
        return targetCalendar;
    }

    public void setTargetCalendar(Calendar targetCalendar) {
        this.targetCalendar = targetCalendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public boolean isDisplayProgressBar() {
        return isDisplayProgressBar;
    }

    public void setDisplayProgressBar(boolean displayProgressBar) {
        isDisplayProgressBar = displayProgressBar;
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }
}
