package com.velrobex.yunocalendar.revamp.ui.calendar;

import dagger.android.AndroidInjector;

public abstract class CalendarSubcomponentModule {

    /**
     * Injector type for CalendarMonthFragment, created through the nested AndroidInjector.Builder.
     */
    public interface CalendarSubcomponentBuilder extends AndroidInjector<CalendarMonthFragment> {
        abstract class CalendarSubcomponentBaseBuilder extends AndroidInjector.Builder<CalendarMonthFragment> {
        }
    }
}
