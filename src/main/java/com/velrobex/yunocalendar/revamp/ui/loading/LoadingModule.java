/*
 * Tells Dagger how to build a LoadingViewModel from the data source and scheduler provider; being
 * unscoped, each request calls provideViewModel again.
 */
package com.velrobex.yunocalendar.revamp.ui.loading;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class LoadingModule {

    @Provides
    LoadingViewModel provideViewModel(
            AppDataSource dataManager, SchedulerProvider schedulerProvider) {
        return new LoadingViewModel(dataManager, schedulerProvider);
    }
}
