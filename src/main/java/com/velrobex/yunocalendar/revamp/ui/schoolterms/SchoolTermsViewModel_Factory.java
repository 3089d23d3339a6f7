/*
 * Creates SchoolTermsViewModel through SchoolTermsModule for the Dagger graph. get() delegates to
 * provideInstance, which pulls the repository and the scheduler provider from their providers on
 * every call and hands them to proxyCreateViewModel. Each get() therefore yields a fresh view
 * model from the module.
 */
package com.velrobex.yunocalendar.revamp.ui.schoolterms;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SchoolTermsViewModel_Factory implements Factory<SchoolTermsViewModel> {
  private SchoolTermsModule module;

  private Provider<AppDataSource> repositoryProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  public SchoolTermsViewModel_Factory(SchoolTermsModule module,
      Provider<AppDataSource> repositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public SchoolTermsViewModel get() {
    return provideInstance(module, repositoryProvider, schedulerProviderProvider);
  }

  public static SchoolTermsViewModel provideInstance(SchoolTermsModule module,
      Provider<AppDataSource> repositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return proxyCreateViewModel(module, repositoryProvider.get(), schedulerProviderProvider.get());
  }

  public static SchoolTermsViewModel proxyCreateViewModel(SchoolTermsModule module,
      AppDataSource repository, SchedulerProvider schedulerProvider) {
    // If the module's createViewModel returns null, this throws NullPointerException with the
    // message below instead of passing null into the graph.
    return Preconditions.checkNotNull(
        module.createViewModel(repository, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
