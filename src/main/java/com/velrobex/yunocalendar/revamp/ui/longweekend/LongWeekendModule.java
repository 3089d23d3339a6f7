/*
 * Dagger module that builds a LongWeekendPresenter from the data source and scheduler provider.
 * The binding has no scope, so every injection gets a new presenter.
 */
package com.velrobex.yunocalendar.revamp.ui.longweekend;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class LongWeekendModule {

    @Provides LongWeekendPresenter providePresenter(AppDataSource dataSource,
                                             SchedulerProvider schedulerProvider){
        return new LongWeekendPresenter(dataSource,schedulerProvider);
    }

}
