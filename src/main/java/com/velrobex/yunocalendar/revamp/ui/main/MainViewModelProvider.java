/*
 * Dagger factory that builds MainViewModel through MainModule.
 */
package com.velrobex.yunocalendar.revamp.ui.main;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds MainViewModel through MainModule. dataManagerProvider supplies the AppDataSource and
 * schedulerProvider supplies the SchedulerProvider.
 */
public final class MainViewModelProvider implements Factory<MainViewModel> {
  private MainModule module;

  private Provider<AppDataSource> dataManagerProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  public MainViewModelProvider(MainModule module, Provider<AppDataSource> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MainViewModel get() {
    // Each call resolves both providers afresh and builds a new MainViewModel, because
    // MainModule.provideMainViewModel calls the constructor every time.
    return provideMainViewModel(
        module,
        dataManagerProvider,
        schedulerProvider);
  }

  public static MainViewModel provideMainViewModel(
      MainModule module,
      Provider<AppDataSource> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Both dependencies are resolved before the module method runs, data source first, then
    // scheduler.
    return proxyProvideMainViewModel(module, dataManagerProvider.get(), schedulerProvider.get());
  }

  /** Proxies {@link MainModule#provideMainViewModel(AppDataSource, SchedulerProvider)}. */
  public static MainViewModel proxyProvideMainViewModel(
      MainModule instance, AppDataSource dataManager, SchedulerProvider scheduler) {
    // Throws with the given message if the module method returns null, rather than handing null to
    // the injection site.
    return Preconditions.checkNotNull(
        instance.provideMainViewModel(dataManager, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
