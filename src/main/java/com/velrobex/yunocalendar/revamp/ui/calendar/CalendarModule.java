/*
 * Provides the Dagger bindings that build the calendar page's view model and its three list
 * adapters. Every method constructs a fresh object on each call, and each adapter starts from its
 * own new empty ArrayList, so injections never receive the same starting list. Only the view model
 * and the cell adapter depend on AppDataSource.
 */
package com.velrobex.yunocalendar.revamp.ui.calendar;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CalendarCellAdapter;
import com.velrobex.yunocalendar.revamp.ui.month.header.WeekNumberAdapter;
import com.velrobex.yunocalendar.revamp.ui.month.zodiac.ZodiacListAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;

@Module
public class CalendarModule {

    @Provides CalendarViewModel provideCalendarViewModel(AppDataSource repository, SchedulerProvider schedulerProvider) {
        return new CalendarViewModel(repository, schedulerProvider);
    }

    @Provides ZodiacListAdapter provideZodiacListAdapter() {
        return new ZodiacListAdapter(new ArrayList<>());
    }

    @Provides CalendarCellAdapter provideCalendarCellAdapter(AppDataSource appDataManager) {
        return new CalendarCellAdapter(new ArrayList<>(), appDataManager);
    }

    @Provides WeekNumberAdapter provideWeekNumberAdapter() {
        return new WeekNumberAdapter(new ArrayList<>());
    }
}
