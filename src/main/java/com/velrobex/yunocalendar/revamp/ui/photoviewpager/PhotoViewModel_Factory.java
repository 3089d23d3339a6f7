package com.velrobex.yunocalendar.revamp.ui.photoviewpager;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PhotoViewModel_Factory implements Factory<PhotoViewModel> {
  private PhotoViewPagerModule module;
  private Provider<AppDataSource> dataRepositoryProvider;
  private Provider<SchedulerProvider> useCaseProvider;

  public PhotoViewModel_Factory(PhotoViewPagerModule module,
      Provider<AppDataSource> dataRepositoryProvider,
      Provider<SchedulerProvider> useCaseProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public PhotoViewModel get() {
    return providePhotoViewModel(module, dataRepositoryProvider, useCaseProvider);
  }

  public static PhotoViewModel providePhotoViewModel(PhotoViewPagerModule module,
      Provider<AppDataSource> dataRepositoryProvider,
      Provider<SchedulerProvider> useCaseProvider) {
    return providePhotoViewModel(module, dataRepositoryProvider.get(), useCaseProvider.get());
  }

  public static PhotoViewModel providePhotoViewModel(PhotoViewPagerModule module,
      AppDataSource dataRepository, SchedulerProvider useCase) {
    return Preconditions.checkNotNull(module.providePhotoViewModel(dataRepository, useCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
