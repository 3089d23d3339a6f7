/*
 * Dagger factory for RegionZonePickerViewModel. Each get() pulls an AppDataSource and a
 * SchedulerProvider from the injected providers and passes them to
 * RegionZonePickerModule.provideViewModel. That method constructs a new view model, so every call
 * yields a separate instance.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegionZonePickerViewModel_Factory implements Factory<RegionZonePickerViewModel> {
  private RegionZonePickerModule module;

  private Provider<AppDataSource> dataSourceProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  public RegionZonePickerViewModel_Factory(RegionZonePickerModule module, Provider<AppDataSource> dataSourceProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RegionZonePickerViewModel get() {
    return provide();
  }

  public RegionZonePickerViewModel provide() {
    return provideInstance(module, dataSourceProvider, schedulerProvider);
  }

  public static RegionZonePickerViewModel provideInstance(RegionZonePickerModule module,
      Provider<AppDataSource> dataSourceProvider, Provider<SchedulerProvider> schedulerProvider) {
    // Dependencies are fetched at call time rather than in the constructor, so the providers are
    // read once per view model built.
    return provideViewModel(module, dataSourceProvider.get(), schedulerProvider.get());
  }

  public static RegionZonePickerViewModel provideViewModel(RegionZonePickerModule instance,
      AppDataSource dataSource, SchedulerProvider schedulerProvider) {
    // A null from the module throws here with the given message instead of reaching the activity.
    return Preconditions.checkNotNull(instance.provideViewModel(dataSource, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
