/*
 * Tells Dagger to build a YearActionPresenter from the data source and scheduler provider. The
 * method has no scope annotation, so each request creates a new presenter.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearactionitems;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

@dagger.Module
public class YearActionModule {

    @dagger.Provides
    YearActionPresenter provideYearActionPresenter(AppDataSource dataManager,
                                                   SchedulerProvider schedulerProvider) {
        return new YearActionPresenter(dataManager, schedulerProvider);
    }

}
