/*
 * Dagger factory that creates the exhibition view model through ExhibitionModule.providePresenter,
 * feeding it a data source and a scheduler provider drawn from their own providers.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory<ExhibitionViewModel> {
  private ExhibitionModule module;

  private Provider<AppDataSource> repositoryProvider;
  private Provider<SchedulerProvider> schedulerProvider;

  public ProvidePresenterFactory(ExhibitionModule module, Provider<AppDataSource> repositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ExhibitionViewModel get() {
    // Both dependencies are resolved on each get and then handed to the module; whether they are
    // shared instances depends on those providers.
    return proxyGetWithProviders(module, repositoryProvider, schedulerProvider);
  }

  public static ExhibitionViewModel proxyGetWithProviders(
      ExhibitionModule instance,
      Provider<AppDataSource> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return getWithProviders(instance, repositoryProvider.get(), schedulerProvider.get());
  }

  public static ExhibitionViewModel getWithProviders(
      ExhibitionModule instance, AppDataSource repository, SchedulerProvider schedulerProvider) {
    // A null view model from the module is rejected with a NullPointerException carrying this
    // message rather than being passed on.
    return Preconditions.checkNotNull(
        instance.providePresenter(repository, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
