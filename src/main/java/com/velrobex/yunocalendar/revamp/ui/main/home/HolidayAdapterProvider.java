/*
 * Dagger factory for the home screen's FestDayAdapter. Each get() resolves the AppDataSource and
 * calls MainHomeModule.createHolidayAdapter. That method returns a new adapter with an empty list
 * on every call, so nothing is shared between calls.
 */
package com.velrobex.yunocalendar.revamp.ui.main.home;

import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.festive.FestDayAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HolidayAdapterProvider implements Factory<FestDayAdapter> {
  private MainHomeModule module;

  private Provider<AppDataSource> dataManagerProvider;

  public HolidayAdapterProvider(
      MainHomeModule module, Provider<AppDataSource> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FestDayAdapter get() {
    return provideHolidayAdapter(module, dataManagerProvider);
  }

  public static FestDayAdapter provideHolidayAdapter(
      MainHomeModule module, Provider<AppDataSource> dataManagerProvider) {
    return proxyProvideHolidayAdapter(module, dataManagerProvider.get());
  }

  /** Proxies {@link MainHomeModule#createHolidayAdapter(AppDataSource)}. */
  public static FestDayAdapter proxyProvideHolidayAdapter(
      MainHomeModule instance, AppDataSource appDataSource) {
    // Throws with this message if createHolidayAdapter returns null.
    return Preconditions.checkNotNull(
        instance.createHolidayAdapter(appDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
