/*
 * Dagger factory for YearActionViewModel. get() resolves the data source and the scheduler
 * provider from their providers, then calls the module's providePresenter through the static
 * proxy. The static methods let code build the view model without holding a factory instance.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearaction;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class YearActionModule_ProvidePresenterFactory implements Factory<YearActionViewModel> {
    private YearActionModule module;

    /**
     * Despite their names, dataProvider supplies the AppDataSource and interactorProvider supplies
     * the SchedulerProvider handed to the view model.
     */
    private Provider<AppDataSource> dataProvider;

    private Provider<SchedulerProvider> interactorProvider;

    public YearActionModule_ProvidePresenterFactory(YearActionModule module, Provider<AppDataSource> dataProvider, Provider<SchedulerProvider> interactorProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public YearActionViewModel get() {
        return YearActionModule_ProvidePresenterFactory.providePresenter(this.module, this.dataProvider, this.interactorProvider);
    }

    public static YearActionViewModel providePresenter(YearActionModule module, Provider<AppDataSource> dataProvider, Provider<SchedulerProvider> interactorProvider) {
        // Both dependencies are fetched before the module method runs, so a failure in either
        // provider surfaces before any view model is built.
        return YearActionModule_ProvidePresenterFactory.proxyProvidePresenter(module, dataProvider.get(), interactorProvider.get());
    }

    public static YearActionViewModel proxyProvidePresenter(YearActionModule instance, AppDataSource data, SchedulerProvider interactor) {
        // A null view model from the module fails here with the shown message.
        return (Preconditions.checkNotNull(instance.providePresenter(data, interactor), "Cannot return null from a non-@Nullable @Provides method"));
    }
}
