/*
 * Dagger-style factory that yields a HolidayViewModel from HolidayModule.providePresenter. Each
 * get() resolves the data source and the scheduler provider from their Providers, then calls the
 * module, which builds a new view model. A null result makes checkNotNull throw with the message
 * shown.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday.list;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory {
  private HolidayModule module;

  private Provider<AppDataSource> dataProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  public ProvidePresenterFactory(HolidayModule module, Provider<AppDataSource> dataProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public HolidayViewModel createPresenter() {
    return createPresenter(module, dataProvider, schedulerProvider);
  }

  /**
   * Resolves both providers on every call, data source first, so a Provider that creates new
   * objects gives each view model its own.
   */
  public static HolidayViewModel createPresenter(HolidayModule module, Provider<AppDataSource> dataProvider, Provider<SchedulerProvider> schedulerProvider) {
    return createPresenter(module, dataProvider.get(), schedulerProvider.get());
  }

  /**
   * Entry point for callers that already hold both dependencies; it skips the Provider lookup.
   */
  public static HolidayViewModel createPresenter(HolidayModule module, AppDataSource dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(module.providePresenter(dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
