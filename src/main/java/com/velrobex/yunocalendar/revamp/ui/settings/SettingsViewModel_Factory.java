/*
 * Dagger factory for SettingsViewModel. Each get() reads an AppDataSource and a SchedulerProvider
 * from its providers and calls SettingsModule.provideSettingsViewModel, which constructs a new
 * view model every time.
 */
package com.velrobex.yunocalendar.revamp.ui.settings;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private SettingsModule module;

  private Provider<AppDataSource> dataSourceProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  /**
   * Only stores the module and the providers; nothing is built until get() is called.
   */
  public SettingsViewModel_Factory(SettingsModule module,
      Provider<AppDataSource> dataSourceProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SettingsViewModel get() {
    return provide();
  }

  public SettingsViewModel provide() {
    return provideInstance(module, dataSourceProvider, schedulerProvider);
  }

  public static SettingsViewModel provideInstance(SettingsModule module,
      Provider<AppDataSource> dataSourceProvider, Provider<SchedulerProvider> schedulerProvider) {
    // Both providers are queried on each call rather than once in the constructor.
    return provideSettingsViewModel(module, dataSourceProvider.get(), schedulerProvider.get());
  }

  public static SettingsViewModel provideSettingsViewModel(SettingsModule instance,
      AppDataSource dataSource, SchedulerProvider schedulerProvider) {
    // A null from the module throws here with the given message instead of reaching the injection
    // site.
    return Preconditions.checkNotNull(instance.provideSettingsViewModel(dataSource, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
