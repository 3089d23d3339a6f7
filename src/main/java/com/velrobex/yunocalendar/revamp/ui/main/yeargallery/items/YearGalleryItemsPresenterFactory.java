/*
 * Creates GalleryViewModel instances through YearGalleryItemsModule, in the shape of a Dagger
 * factory. get calls the instance createPresenter, which passes the stored providers to a static
 * overload. That overload resolves both providers, and the last overload calls provideViewModel. A
 * null result is rejected with a NullPointerException, and each call returns a new view model.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yeargallery.items;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class YearGalleryItemsPresenterFactory implements Factory {
    private Provider<AppDataSource> dataSourceProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    private YearGalleryItemsModule module;

    @Override
    public Object get() {
        return createPresenter();
    }

    public GalleryViewModel createPresenter() {
        return createPresenter(module, dataSourceProvider, schedulerProvider);
    }

    public static GalleryViewModel createPresenter(YearGalleryItemsModule module, Provider<AppDataSource> dataSourceProvider, Provider<SchedulerProvider> schedulerProvider) {
        // Both providers are resolved again on every call.
        return createPresenter(module, dataSourceProvider.get(), schedulerProvider.get());
    }

    public static GalleryViewModel createPresenter(YearGalleryItemsModule module, AppDataSource dataSource, SchedulerProvider schedulerProvider) {
        return Preconditions.checkNotNull(module.provideViewModel(dataSource, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
