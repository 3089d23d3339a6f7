/*
 * Dagger factory that creates a LongWeekendPresenter through LongWeekendModule. get() calls
 * createPresenter, which resolves the data source and scheduler providers at that moment and
 * passes the values to providePresenter. There, a null from the module is turned into a
 * NullPointerException with a fixed message.
 */
package com.velrobex.yunocalendar.revamp.ui.longweekend;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Raw Factory type, so get() returns Object and callers must cast the result to
 * LongWeekendPresenter.
 */
public final class LongWeekendPresenterFactory implements Factory {
  private  LongWeekendModule module;

  private  Provider<AppDataSource> dataManagerProvider;

  private  Provider<SchedulerProvider> schedulerProvider;

  public LongWeekendPresenterFactory(
      LongWeekendModule module,
      Provider<AppDataSource> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public LongWeekendPresenter createPresenter() {
    return providePresenterFromProviders(module, dataManagerProvider, schedulerProvider);
  }

  public static LongWeekendPresenter providePresenterFromProviders(
      LongWeekendModule module,
      Provider<AppDataSource> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    // Both providers are queried on every call; nothing is cached here.
    return providePresenter(module, dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static LongWeekendPresenter providePresenter(
      LongWeekendModule module, AppDataSource dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(module.providePresenter(dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
