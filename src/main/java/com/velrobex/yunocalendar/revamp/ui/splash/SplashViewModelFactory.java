package com.velrobex.yunocalendar.revamp.ui.splash;

import javax.inject.Provider;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that builds a SplashViewModel through SplashModule. schedulerProvider supplies
 * the AppDataSource and viewModelProvider the SchedulerProvider.
 */
public final class SplashViewModelFactory implements Factory<SplashViewModel> {
  private SplashModule repositoryProvider;

  private Provider<AppDataSource> schedulerProvider;

  private Provider<SchedulerProvider> viewModelProvider;

  public SplashViewModelFactory(SplashModule repositoryProvider,
      Provider<AppDataSource> schedulerProvider,
      Provider<SchedulerProvider> viewModelProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Each call resolves both providers and builds a new view model.
   */
  @Override
  public SplashViewModel get() {
    return newInstance();
  }

  public SplashViewModel newInstance() {
    return SplashViewModelFactory.createInstance(repositoryProvider, schedulerProvider, viewModelProvider);
  }

  public static SplashViewModel createInstance(SplashModule module,
      Provider<AppDataSource> schedulerProvider,
      Provider<SchedulerProvider> viewModelProvider) {
    return createInstance(module, schedulerProvider.get(), viewModelProvider.get());
  }

  public static SplashViewModel createInstance(SplashModule module, AppDataSource schedulerProvider,
      SchedulerProvider viewModelProvider) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSplashViewModel(schedulerProvider, viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
