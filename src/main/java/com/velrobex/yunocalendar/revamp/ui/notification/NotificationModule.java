/*
 * Supplies NotificationViewModel to the fragment's subcomponent, built from the data source and
 * scheduler provider.
 */
package com.velrobex.yunocalendar.revamp.ui.notification;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class NotificationModule {
    /**
     * The method is unscoped, so each request creates a new view model.
     */
    @Provides
    NotificationViewModel createViewModel(AppDataSource repository, SchedulerProvider schedulerProvider) {
        return new NotificationViewModel(repository, schedulerProvider);
    }
}
