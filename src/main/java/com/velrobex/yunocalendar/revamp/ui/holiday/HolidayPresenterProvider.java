/*
 * Dagger Factory that produces a HolidayViewModel through HolidayModule. get and provide both lead
 * to provideFromProviders, which pulls an AppDataSource and a SchedulerProvider from their
 * providers on each call and passes them to the module.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HolidayPresenterProvider implements Factory<HolidayViewModel> {
    private HolidayModule module;

    private Provider<AppDataSource> dataSourceProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    public HolidayPresenterProvider(HolidayModule module, Provider<AppDataSource> dataSourceProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public HolidayViewModel get() {
        return provide();
    }

    public HolidayViewModel provide() {
        return provideFromProviders(module, dataSourceProvider, schedulerProvider);
    }

    public static HolidayViewModel provideFromProviders(HolidayModule module,
                                                        Provider<AppDataSource> dataSourceProvider, Provider<SchedulerProvider> schedulerProvider) {
        return provideHolidayViewModel(module, dataSourceProvider.get(), schedulerProvider.get());
    }

    public static HolidayViewModel provideHolidayViewModel(HolidayModule module,
                                                           AppDataSource dataSource, SchedulerProvider schedulerProvider) {
        // The module constructs a new model each time, so every get returns a distinct
        // HolidayViewModel. If the module returns null, a NullPointerException with this message
        // is thrown instead.
        return Preconditions.checkNotNull(module.provideHolidayViewModel(dataSource, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
