/*
 * Dagger factory that builds a CalendarViewModel by resolving the data source and scheduler
 * providers and passing them to CalendarModule. get() and getViewModel() go through the static
 * createViewModel overloads. The provider form resolves both providers on every call, and the
 * value form null-checks the module's result. Because the module constructs a new view model each
 * time, repeated get() calls return distinct instances that share no observable state.
 */
package com.velrobex.yunocalendar.revamp.ui.calendar;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CalendarViewModelFactory implements Factory<CalendarViewModel> {
    private CalendarModule module;
    private Provider<AppDataSource> repositoryProvider;
    private Provider<SchedulerProvider> schedulerProvider;

    public CalendarViewModelFactory(CalendarModule module,
            Provider<AppDataSource> repositoryProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public CalendarViewModel get() {
        return getViewModel();
    }

    public CalendarViewModel getViewModel() {
        return createViewModel(module, repositoryProvider, schedulerProvider);
    }

    public static CalendarViewModel createViewModel(CalendarModule module,
            Provider<AppDataSource> repositoryProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        // Reads the repository provider first, then the scheduler provider, and passes both values
        // on.
        return createViewModel(module, repositoryProvider.get(), schedulerProvider.get());
    }

    public static CalendarViewModel createViewModel(CalendarModule module, AppDataSource repository, SchedulerProvider scheduler) {
        // A null from the module becomes a NullPointerException carrying the quoted message.
        return Preconditions.checkNotNull(module.provideCalendarViewModel(repository, scheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
