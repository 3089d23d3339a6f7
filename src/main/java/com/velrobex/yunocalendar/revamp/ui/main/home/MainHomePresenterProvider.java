package com.velrobex.yunocalendar.revamp.ui.main.home;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds OverviewPresenter through MainHomeModule.createPresenter. dataManagerProvider supplies
 * the AppDataSource and configManagerProvider supplies the SchedulerProvider.
 */
public final class MainHomePresenterProvider implements Factory<OverviewPresenter> {
  private MainHomeModule module;

  private Provider<AppDataSource> dataManagerProvider;

  private Provider<SchedulerProvider> configManagerProvider;

  public MainHomePresenterProvider(
      MainHomeModule module,
      Provider<AppDataSource> dataManagerProvider,
      Provider<SchedulerProvider> configManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public OverviewPresenter get() {
    return providePresenter(module, dataManagerProvider, configManagerProvider);
  }

  public static OverviewPresenter providePresenter(
      MainHomeModule module,
      Provider<AppDataSource> dataManagerProvider,
      Provider<SchedulerProvider> configManagerProvider) {
    // Dependencies are resolved in the module method's parameter order.
    return proxyProvidePresenter(module, dataManagerProvider.get(), configManagerProvider.get());
  }

  /**
   * Proxies {@link MainHomeModule#createPresenter(AppDataSource, SchedulerProvider)}.
   */
  public static OverviewPresenter proxyProvidePresenter(
      MainHomeModule instance, AppDataSource dataManager, SchedulerProvider configManager) {
    // A null presenter fails here with the message below instead of reaching the fragment.
    return Preconditions.checkNotNull(
        instance.createPresenter(dataManager, configManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
