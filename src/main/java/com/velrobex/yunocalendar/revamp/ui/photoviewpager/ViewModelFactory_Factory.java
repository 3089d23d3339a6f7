/*
 * Gives Dagger the activity's ViewModelProvider.Factory by resolving a PhotoViewModel from its
 * provider and passing it to PhotoViewPagerModule.provideViewModelFactory, and throws if the
 * module returns null.
 */
package com.velrobex.yunocalendar.revamp.ui.photoviewpager;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewModelFactory_Factory implements Factory<ViewModelProvider.Factory> {
  private PhotoViewPagerModule module;
  private Provider<PhotoViewModel> viewModelProvider;

  public ViewModelFactory_Factory(PhotoViewPagerModule module,
      Provider<PhotoViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(PhotoViewPagerModule module,
      Provider<PhotoViewModel> viewModelProvider) {
    // Each call resolves the provider again, so every factory built wraps whatever view model that
    // provider hands out at the time.
    return provideViewModelFactory(module, viewModelProvider.get());
  }

  public static ViewModelProvider.Factory provideViewModelFactory(PhotoViewPagerModule module,
      PhotoViewModel viewModel) {
    return Preconditions.checkNotNull(module.provideViewModelFactory(viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
