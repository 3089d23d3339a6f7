/*
 * Builds YearActionPresenter instances for Dagger. get resolves the data source and scheduler
 * providers at call time and hands them to the module's provides method. The static proxy rejects
 * a null result with the given message.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearactionitems;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

public final class YearActionPresenterFactory implements dagger.internal.Factory<YearActionPresenter> {
    private YearActionModule module;
    private javax.inject.Provider<AppDataSource> dataManagerProvider;
    private javax.inject.Provider<SchedulerProvider> schedulerProvider;

    public YearActionPresenterFactory(YearActionModule module, javax.inject.Provider<AppDataSource> dataManagerProvider, javax.inject.Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Delegates to get, returning the same kind of new presenter typed as Object.
     */
    public Object b() {
        return get();
    }

    public YearActionPresenter get() {
        return provideInstance(module, dataManagerProvider, schedulerProvider);
    }

    public static YearActionPresenter provideInstance(YearActionModule module, javax.inject.Provider<AppDataSource> dataManagerProvider, javax.inject.Provider<SchedulerProvider> schedulerProvider) {
        // Both providers are queried on every call, so each get yields a new presenter from the
        // module.
        return proxyProvideYearActionPresenter(module, dataManagerProvider.get(), schedulerProvider.get());
    }

    /**
     * Proxies {@link YearActionModule#provideYearActionPresenter(AppDataSource, SchedulerProvider)}.
     */
    public static YearActionPresenter proxyProvideYearActionPresenter(YearActionModule instance, AppDataSource dataManager, SchedulerProvider schedulerProvider) {
        // checkNotNull throws a NullPointerException carrying this message if the module returns
        // null.
        return dagger.internal.Preconditions.checkNotNull(instance.provideYearActionPresenter(dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
