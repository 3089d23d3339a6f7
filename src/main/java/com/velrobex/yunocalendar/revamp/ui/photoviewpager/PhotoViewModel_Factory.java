/*
 * Builds a PhotoViewModel for Dagger by pulling a data source and a scheduler from their providers
 * and handing them to PhotoViewPagerModule.providePhotoViewModel. The static overloads let the
 * same steps run either with providers or with values already resolved.
 */
package com.velrobex.yunocalendar.revamp.ui.photoviewpager;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PhotoViewModel_Factory implements Factory<PhotoViewModel> {
  private PhotoViewPagerModule module;
  private Provider<AppDataSource> dataRepositoryProvider;
  private Provider<SchedulerProvider> schedulerProvider;

  public PhotoViewModel_Factory(PhotoViewPagerModule module,
      Provider<AppDataSource> dataRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PhotoViewModel get() {
    // Each call resolves both providers again and, because the module method calls new, returns a
    // fresh view model.
    return providePhotoViewModel(module, dataRepositoryProvider, schedulerProvider);
  }

  public static PhotoViewModel providePhotoViewModel(PhotoViewPagerModule module,
      Provider<AppDataSource> dataRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return providePhotoViewModel(module, dataRepositoryProvider.get(), schedulerProvider.get());
  }

  public static PhotoViewModel providePhotoViewModel(PhotoViewPagerModule module,
      AppDataSource dataRepository, SchedulerProvider scheduler) {
    // A null result from the module throws instead of being returned.
    return Preconditions.checkNotNull(module.providePhotoViewModel(dataRepository, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
