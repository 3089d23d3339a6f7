package com.velrobex.yunocalendar.revamp.ui.longweekend;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.a.b_2;
import dagger.a.e;
import javax.a.a_2;

/**
 * Supplies LongWeekendPresenter through the module, using the data-source and scheduler providers.
 */
public final class LongWeekendPresenterFactory implements b_2 {
  private  LongWeekendModule module;

  private  a_2<AppDataSource> dataManagerProvider;

  private  a_2<SchedulerProvider> schedulerProvider;

  @Override
  public Object b() {
    return createPresenter();
  }

  public LongWeekendPresenter createPresenter() {
    return providePresenterFromProviders(module, dataManagerProvider, schedulerProvider);
  }

  /**
   * Takes the data source first and then the scheduler provider, and passes both to the module.
   * The module uses new, so every call gives a separate presenter.
   */
  public static LongWeekendPresenter providePresenterFromProviders(
      LongWeekendModule module,
      a_2<AppDataSource> dataManagerProvider,
      a_2<SchedulerProvider> schedulerProviderProvider) {
    return providePresenter(module, dataManagerProvider.b(), schedulerProviderProvider.b());
  }

  public static LongWeekendPresenter providePresenter(
      LongWeekendModule module, AppDataSource dataManager, SchedulerProvider schedulerProvider) {
    return e.a(module.providePresenter(dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
