/*
 * Lets a Dagger graph obtain an InteractiveScreensPresenter through InteractiveScreensModule.
 * get() goes through createPresenter to the static providePresenterFromProviders. That method
 * resolves both providers at call time and hands the values to providePresenter, where the module
 * builds the presenter and a null result is rejected.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object and callers must cast the result to
 * InteractiveScreensPresenter.
 */
public final class ProvidePresenterFactory implements Factory {
  private  InteractiveScreensModule module;

  private  Provider<AppDataSource> dataManagerProvider;

  private  Provider<SchedulerProvider> schedulerProvider;

  public ProvidePresenterFactory(
          InteractiveScreensModule module,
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

  public InteractiveScreensPresenter createPresenter() {
    return providePresenterFromProviders(module, dataManagerProvider, schedulerProvider);
  }

  public static InteractiveScreensPresenter providePresenterFromProviders(
          InteractiveScreensModule module,
          Provider<AppDataSource> dataManagerProvider,
          Provider<SchedulerProvider> schedulerProviderProvider) {
    // The providers are queried on every call, so each presenter receives whatever instances their
    // own scopes yield at that moment.
    return providePresenter(module, dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static InteractiveScreensPresenter providePresenter(
          InteractiveScreensModule module,
          AppDataSource dataManager,
          SchedulerProvider schedulerProvider) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.providePresenter(dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
