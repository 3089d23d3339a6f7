/*
 * Creates YearGalleryPresenter instances through YearGalleryModule, shaped as a Dagger factory.
 * get calls the instance createPresenter, which passes the stored providers to the static
 * overload. That overload resolves both providers, and the last overload calls providePresenter.
 * Every call to get resolves the providers again and returns a new presenter.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yeargallery;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get returns Object and callers must cast.
 */
public final class YearGalleryPresenterFactory implements Factory {
    private Provider<AppDataSource> dataSourceProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    private YearGalleryModule module;

    public YearGalleryPresenterFactory(YearGalleryModule module, Provider<AppDataSource> dataSourceProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    public YearGalleryPresenter createPresenter() {
        return createPresenter(module, dataSourceProvider, schedulerProvider);
    }

    public static YearGalleryPresenter createPresenter(YearGalleryModule module, Provider<AppDataSource> dataSourceProvider, Provider<SchedulerProvider> schedulerProvider) {
        // Both providers are resolved on every call, so nothing is cached between presenters.
        return createPresenter(module, dataSourceProvider.get(), schedulerProvider.get());
    }

    public static YearGalleryPresenter createPresenter(YearGalleryModule module, AppDataSource dataSource, SchedulerProvider schedulerProvider) {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message if
        // providePresenter returns null.
        return Preconditions.checkNotNull(module.providePresenter(dataSource, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
