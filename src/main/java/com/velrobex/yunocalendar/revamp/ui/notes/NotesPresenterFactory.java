/*
 * Builds a NotesPresenter for Dagger from NotesModule, pulling the data source and scheduler
 * provider from their providers.
 */
package com.velrobex.yunocalendar.revamp.ui.notes;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotesPresenterFactory implements Factory<NotesPresenter> {
  private NotesModule module;

  private Provider<AppDataSource> appDataSourceProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public NotesPresenterFactory(NotesModule module,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.appDataSourceProvider = appDataSourceProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public NotesPresenter get() {
    // Each get() asks both providers again and returns a new presenter from the module.
    return providePresenter(module, appDataSourceProvider, schedulerProviderProvider);
  }

  public static NotesPresenter providePresenter(NotesModule instance,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    // Providers are resolved here, at call time, not when the factory is constructed.
    return proxyProvidePresenter(instance, appDataSourceProvider.get(), schedulerProviderProvider.get());
  }

  public static NotesPresenter proxyProvidePresenter(NotesModule instance,
      AppDataSource appDataSource,
      SchedulerProvider schedulerProvider) {
    // A null presenter from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providePresenter(appDataSource, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
