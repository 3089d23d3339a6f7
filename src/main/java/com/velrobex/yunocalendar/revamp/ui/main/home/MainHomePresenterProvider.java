/*
 * Dagger factory that builds OverviewPresenter through MainHomeModule.
 */
package com.velrobex.yunocalendar.revamp.ui.main.home;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds OverviewPresenter through MainHomeModule.createPresenter. dataManagerProvider supplies
 * the AppDataSource and schedulerProvider supplies the SchedulerProvider.
 */
public final class MainHomePresenterProvider implements Factory<OverviewPresenter> {
  private MainHomeModule module;

  private Provider<AppDataSource> dataManagerProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  public MainHomePresenterProvider(
      MainHomeModule module,
      Provider<AppDataSource> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public OverviewPresenter get() {
    // Each call resolves both providers and builds a new OverviewPresenter, because
    // createPresenter has no scope.
    return providePresenter(module, dataManagerProvider, schedulerProvider);
  }

  public static OverviewPresenter providePresenter(
      MainHomeModule module,
      Provider<AppDataSource> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // The data source is resolved before the scheduler, and both are resolved before the module
    // method runs.
    return proxyProvidePresenter(module, dataManagerProvider.get(), schedulerProvider.get());
  }

  /**
   * Proxies {@link MainHomeModule#createPresenter(AppDataSource, SchedulerProvider)}.
   */
  public static OverviewPresenter proxyProvidePresenter(
      MainHomeModule instance, AppDataSource dataManager, SchedulerProvider scheduler) {
    // Throws with this message if createPresenter returns null, so the fragment's presenter field
    // is never filled with null by this path.
    return Preconditions.checkNotNull(
        instance.createPresenter(dataManager, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
