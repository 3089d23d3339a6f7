/*
 * Provides MainHomeFragment's presenter and its two adapters. None of the methods is scoped, so
 * each request builds a new object.
 */
package com.velrobex.yunocalendar.revamp.ui.main.home;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.eventlist.EventAdapter;
import com.velrobex.yunocalendar.revamp.ui.festive.FestDayAdapter;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

@Module
public class MainHomeModule {

    @Provides
    OverviewPresenter createPresenter(AppDataSource appDataSource, SchedulerProvider schedulerProvider){
        return new OverviewPresenter(appDataSource, schedulerProvider);
    }

    /**
     * The flag is fixed when the adapter is built: false if READ_CALENDAR is already granted, true
     * otherwise. A permission granted later needs the fragment to build a new adapter.
     */
    @Provides
    EventAdapter createEventsAdapter(AppDataSource appDataSource) {
        if (ActivityCompat.checkSelfPermission(appDataSource.getContext(), Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            return new EventAdapter(new ArrayList<>(),
                    false);
        } else {
            return new EventAdapter(new ArrayList<>(),
                    true);
        }
    }

    /**
     * Starts with an empty list. Items arrive later through the presenter's fest-day data.
     */
    @Provides
    FestDayAdapter createHolidayAdapter(AppDataSource appDataSource) {
        return new FestDayAdapter(new ArrayList<>(), appDataSource);
    }
}
