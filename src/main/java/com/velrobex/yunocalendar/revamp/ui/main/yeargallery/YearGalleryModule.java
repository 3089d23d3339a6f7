/*
 * Builds a YearGalleryPresenter from the data source and scheduler provider. The method has no
 * scope annotation, so every injection gets a new instance.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yeargallery;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

@dagger.Module
public class YearGalleryModule  {

    @dagger.Provides
    YearGalleryPresenter providePresenter(AppDataSource dataSource, SchedulerProvider schedulerProvider) {
        return new YearGalleryPresenter(dataSource, schedulerProvider);
    }
}
