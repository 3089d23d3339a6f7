/*
 * Lets Dagger obtain a CellDetailsViewModel from CellDetailsModule. get() passes the stored module
 * and both providers to the static provider overload. That overload asks each provider for its
 * value and hands both to the second overload, which calls provideCellDetailsViewModel.
 */
package com.velrobex.yunocalendar.revamp.ui.celldetails2;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
      "unchecked",
      "rawtypes"
})
public final class CellDetailsViewModelFactory implements Factory<CellDetailsViewModel> {
  private CellDetailsModule module;

  private Provider<AppDataSource> repositoryProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  public CellDetailsViewModelFactory(CellDetailsModule module,
      Provider<AppDataSource> repositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CellDetailsViewModel get() {
    return createWithProviders(module, repositoryProvider, schedulerProvider);
  }

  // The providers are resolved here, not in the constructor, so the data source and scheduler
  // provider are fetched only when a view model is requested.
  public static CellDetailsViewModel createWithProviders(
      CellDetailsModule module, Provider<AppDataSource> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return createWithProviders(module, repositoryProvider.get(), schedulerProvider.get());
  }

  public static CellDetailsViewModel createWithProviders(CellDetailsModule module,
      AppDataSource repository, SchedulerProvider schedulerProvider) {
    // This overload lets callers that already hold both dependencies skip the providers. A null
    // from the module becomes a NullPointerException with a fixed message.
    return Preconditions.checkNotNull(module.provideCellDetailsViewModel(repository, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
