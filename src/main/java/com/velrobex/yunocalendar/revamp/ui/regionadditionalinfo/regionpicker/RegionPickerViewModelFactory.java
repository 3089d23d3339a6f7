/*
 * Dagger Factory for the region picker view model. get resolves both providers and passes the
 * instances to RegionPickerModule.createViewModel, so each call yields a new view model. A null
 * result from the module raises NullPointerException.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegionPickerViewModelFactory implements Factory<RegionAdditionalInfoRegionPickerViewModel> {
    private final RegionPickerModule module;

    /**
     * Providers are queried only when a view model is requested, not at construction.
     */
    private final Provider<AppDataSource> dataProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public RegionPickerViewModelFactory(RegionPickerModule module,
                                        Provider<AppDataSource> dataProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public RegionAdditionalInfoRegionPickerViewModel get() {
        return createViewModel(module, dataProvider, schedulerProvider);
    }

    public static RegionAdditionalInfoRegionPickerViewModel createViewModel(
            RegionPickerModule module, Provider<AppDataSource> dataProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        // Calls get() on each provider at this point, so every view model receives whatever
        // instances the providers return now.
        return createViewModelFromInstances(module, dataProvider.get(), schedulerProvider.get());
    }

    public static RegionAdditionalInfoRegionPickerViewModel createViewModelFromInstances(
            RegionPickerModule module, AppDataSource dataSource,
            SchedulerProvider schedulerProvider) {
        // checkNotNull throws NullPointerException carrying this message when the module returns
        // null.
        return Preconditions.checkNotNull(module.createViewModel(dataSource, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
