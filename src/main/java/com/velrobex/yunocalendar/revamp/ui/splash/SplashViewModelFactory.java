/*
 * Supplies SplashViewModel instances to Dagger: get and newInstance go through the static
 * createInstance pair, which resolves both dependencies and then calls
 * SplashModule.provideSplashViewModel. The overload taking plain values builds a view model
 * without any providers.
 */
package com.velrobex.yunocalendar.revamp.ui.splash;

import javax.inject.Provider;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that builds a SplashViewModel through SplashModule. dataSourceProvider supplies
 * the AppDataSource and schedulerProvider the SchedulerProvider.
 */
public final class SplashViewModelFactory implements Factory<SplashViewModel> {
  private SplashModule module;

  private Provider<AppDataSource> dataSourceProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  public SplashViewModelFactory(SplashModule module,
      Provider<AppDataSource> dataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SplashViewModel get() {
    return newInstance();
  }

  public SplashViewModel newInstance() {
    return SplashViewModelFactory.createInstance(module, dataSourceProvider, schedulerProvider);
  }

  public static SplashViewModel createInstance(SplashModule module,
      Provider<AppDataSource> dataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Resolves both providers on every call, so any sharing of the data source or scheduler
    // between view models is decided by those providers, not here.
    return createInstance(module, dataSourceProvider.get(), schedulerProvider.get());
  }

  public static SplashViewModel createInstance(SplashModule module, AppDataSource dataSource,
      SchedulerProvider scheduler) {
    // checkNotNull throws a NullPointerException carrying this message if the module method
    // returns null.
    return Preconditions.checkNotNull(module.provideSplashViewModel(dataSource, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
