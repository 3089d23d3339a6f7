/*
 * Builds the cell-details view model and the five list adapters the fragment uses. Every adapter
 * starts with a fresh empty ArrayList, so its rows arrive later through the view model's lists.
 * The @Provides methods carry no scope, so each request builds a new object.
 */
package com.velrobex.yunocalendar.revamp.ui.celldetails2;

import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CalendarCellAdapter;
import com.velrobex.yunocalendar.revamp.ui.celldetails.CellEventsAdapter;
import com.velrobex.yunocalendar.revamp.ui.colortag.HighlightTagAdapter;
import com.velrobex.yunocalendar.revamp.ui.colortag.PlainTagAdapter;
import com.velrobex.yunocalendar.revamp.ui.holidaycell.FestDayAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;

@Module
public class CellDetailsModule {

    @Provides
    CellDetailsViewModel provideCellDetailsViewModel(AppDataSource appDataSource, SchedulerProvider schedulerProvider) {
        return new CellDetailsViewModel(appDataSource, schedulerProvider);
    }

    /**
     * Builds the CalendarCellAdapter with true as its third argument and the data source it needs.
     * EventsAdapterFactory calls this method.
     */
    @Provides
    CalendarCellAdapter provideEventsAdapter(AppDataSource appDataSource) {
        return new CalendarCellAdapter(new ArrayList<CalCell>(), appDataSource, true);
    }

    /**
     * Gives the FestDayAdapter the data source as well as an empty list. NotesAdapterFactory calls
     * this method.
     */
    @Provides
    FestDayAdapter provideNotesAdapter(AppDataSource appDataSource) {
        return new FestDayAdapter(new ArrayList<>(), appDataSource);
    }

    @Provides
    HighlightTagAdapter provideFestivalAdapter() {
        return new HighlightTagAdapter(new ArrayList<>());
    }

    /**
     * Returns the PlainTagAdapter that CellAdapterFactory hands out. HighlightTagAdapter above and
     * CellEventsAdapter below are built the same way, from just an empty list.
     */
    @Provides
    PlainTagAdapter provideCellAdapter() {
        return new PlainTagAdapter(new ArrayList<>());
    }

    @Provides
    CellEventsAdapter provideLunarAdapter() {
        return new CellEventsAdapter(new ArrayList<>());
    }
}
