package com.velrobex.yunocalendar.revamp.ui.main;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds MainViewModel through MainModule. dataManagerProvider supplies the AppDataSource and
 * configManagerProvider supplies the SchedulerProvider.
 */
public final class MainViewModelProvider implements Factory<MainViewModel> {
  private MainModule module;

  private Provider<AppDataSource> dataManagerProvider;

  private Provider<SchedulerProvider> configManagerProvider;

  @Override
  public MainViewModel get() {
    return provideMainViewModel(
        module,
        dataManagerProvider,
        configManagerProvider);
  }

  public static MainViewModel provideMainViewModel(
      MainModule module,
      Provider<AppDataSource> dataManagerProvider,
      Provider<SchedulerProvider> configManagerProvider) {
    // Both dependencies are resolved in the module method's parameter order, data source first,
    // then scheduler provider.
    return proxyProvideMainViewModel(module, dataManagerProvider.get(), configManagerProvider.get());
  }

  /** Proxies {@link MainModule#provideMainViewModel(AppDataSource, SchedulerProvider)}. */
  public static MainViewModel proxyProvideMainViewModel(
      MainModule instance, AppDataSource dataManager, SchedulerProvider configManager) {
    // A null result fails here with the message below instead of reaching the activity.
    return Preconditions.checkNotNull(
        instance.provideMainViewModel(dataManager, configManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
