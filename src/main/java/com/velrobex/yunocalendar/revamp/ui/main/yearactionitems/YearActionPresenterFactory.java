package com.velrobex.yunocalendar.revamp.ui.main.yearactionitems;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

/**
 * Provider that builds YearActionPresenter from the module, using the data source and scheduler
 * providers it holds.
 */
public final class YearActionPresenterFactory implements dagger.a.b_2 {
    private YearActionModule module;
    private javax.a.a_2<AppDataSource> dataManagerProvider;
    private javax.a.a_2<SchedulerProvider> schedulerProvider;

    @Override
    public Object b() {
        return get();
    }

    /**
     * Every call builds a new presenter, and nothing is cached here.
     */
    public YearActionPresenter get() {
        return provideInstance(module, dataManagerProvider, schedulerProvider);
    }

    public static YearActionPresenter provideInstance(YearActionModule module, javax.a.a_2<AppDataSource> dataManagerProvider, javax.a.a_2<SchedulerProvider> schedulerProvider) {
        return proxyProvideYearActionPresenter(module, dataManagerProvider.b(), schedulerProvider.b());
    }

    /**
     * Proxies {@link YearActionModule#provideYearActionPresenter(AppDataSource, SchedulerProvider)}.
     */
    public static YearActionPresenter proxyProvideYearActionPresenter(YearActionModule instance, AppDataSource dataManager, SchedulerProvider schedulerProvider) {
        return dagger.a.e.a(instance.provideYearActionPresenter(dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
