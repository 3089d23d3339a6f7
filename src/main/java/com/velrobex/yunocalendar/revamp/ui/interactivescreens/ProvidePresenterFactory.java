package com.velrobex.yunocalendar.revamp.ui.interactivescreens;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.a.b_2;
import dagger.a.e;
import javax.a.a_2;

/**
 * Supplies InteractiveScreensPresenter through the module, using the data-source and scheduler
 * providers.
 */
public final class ProvidePresenterFactory implements b_2 {
  private  InteractiveScreensModule module;

  private  a_2<AppDataSource> dataManagerProvider;

  private  a_2<SchedulerProvider> schedulerProvider;

  @Override
  public Object b() {
    return createPresenter();
  }

  public InteractiveScreensPresenter createPresenter() {
    return providePresenterFromProviders(module, dataManagerProvider, schedulerProvider);
  }

  /**
   * Both dependencies come from their providers, the data source first and then the scheduler
   * provider. They go to the module in that order.
   */
  public static InteractiveScreensPresenter providePresenterFromProviders(
          InteractiveScreensModule module,
          a_2<AppDataSource> dataManagerProvider,
          a_2<SchedulerProvider> schedulerProviderProvider) {
    return providePresenter(module, dataManagerProvider.b(), schedulerProviderProvider.b());
  }

  /**
   * Use this entry point when the caller already holds both dependencies. It only delegates to the
   * module.
   */
  public static InteractiveScreensPresenter providePresenter(
          InteractiveScreensModule module,
          AppDataSource dataManager,
          SchedulerProvider schedulerProvider) {
    return e.a(module.providePresenter(dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
