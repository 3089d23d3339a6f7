/*
 * Supplies a MoreInfoPresenter by resolving the data source and scheduler provider, then calling
 * MoreInfoFragmentModule.providePresenter. Nothing is cached here, and the module builds a new
 * presenter each time, so every get call yields a separate instance with its own state.
 */
package com.velrobex.yunocalendar.revamp.ui.moreinfo;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory<MoreInfoPresenter> {
  private MoreInfoFragmentModule module;

  private Provider<AppDataSource> dataManagerProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  public ProvidePresenterFactory(
      MoreInfoFragmentModule module,
      Provider<AppDataSource> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MoreInfoPresenter get() {
    return providePresenterFromProviders(module, dataManagerProvider, schedulerProvider);
  }

  public static MoreInfoPresenter providePresenterFromProviders(
      MoreInfoFragmentModule instance,
      Provider<AppDataSource> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Both dependencies are resolved again on every call, in the order data source first, then
    // scheduler provider.
    return providePresenter(instance, dataManagerProvider.get(), schedulerProvider.get());
  }

  public static MoreInfoPresenter providePresenter(
      MoreInfoFragmentModule instance, AppDataSource appDataSource, SchedulerProvider schedulerProvider) {
    // A null from the module method throws here instead of reaching the injected field.
    return Preconditions.checkNotNull(instance.providePresenter(appDataSource, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
