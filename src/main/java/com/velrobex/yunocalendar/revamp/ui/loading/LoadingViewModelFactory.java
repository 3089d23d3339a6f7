/*
 * Supplies LoadingViewModel instances to Dagger by delegating to LoadingModule.provideViewModel.
 * get resolves both providers on every call and passes the results to the module, so each call
 * yields a newly built view model. A null from the module is turned into an exception rather than
 * returned.
 */
package com.velrobex.yunocalendar.revamp.ui.loading;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the LoadingViewModel through LoadingModule.
 */
public final class LoadingViewModelFactory implements Factory<LoadingViewModel> {
    private LoadingModule module;
    private Provider<AppDataSource> dataManagerProvider;
    private Provider<SchedulerProvider> schedulerProvider;

    public LoadingViewModelFactory(LoadingModule module,
                                   Provider<AppDataSource> dataManagerProvider,
                                   Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public LoadingViewModel get() {
        return getLoadingViewModel();
    }

    /**
     * Not cached: the providers and the module run again on each call.
     */
    public LoadingViewModel getLoadingViewModel() {
        return createLoadingViewModel(module, dataManagerProvider, schedulerProvider);
    }

    public static LoadingViewModel createLoadingViewModel(LoadingModule module,
                                                          Provider<AppDataSource> dataManagerProvider,
                                                          Provider<SchedulerProvider> schedulerProvider) {
        // Dependencies are read from their providers here, at creation time, not when the factory
        // is built.
        return createLoadingViewModel(module, dataManagerProvider.get(), schedulerProvider.get());
    }

    public static LoadingViewModel createLoadingViewModel(LoadingModule module,
                                                          AppDataSource dataManager,
                                                          SchedulerProvider schedulerProvider) {
        // A null result from the module becomes a NullPointerException with this message instead
        // of a null view model reaching injection.
        return Preconditions.checkNotNull(module.provideViewModel(dataManager, schedulerProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
