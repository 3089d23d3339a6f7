/*
 * Produces the ViewModelProvider.Factory for the interactive screens. get() pulls a presenter from
 * the presenter provider and passes it to InteractiveScreensModule.provideViewModelFactory,
 * failing with NullPointerException if the module returns null. Like the presenter factory, it
 * implements the raw Factory type, so get() yields Object.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideViewModelFactoryFactory implements Factory {
  private  InteractiveScreensModule module;

  private  Provider<InteractiveScreensPresenter> presenterProvider;

  public ProvideViewModelFactoryFactory(
      InteractiveScreensModule module, Provider<InteractiveScreensPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    return createViewModelFactory();
  }

  public ViewModelProvider.Factory createViewModelFactory() {
    return provideViewModelFactoryFromProvider(module, presenterProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactoryFromProvider(
      InteractiveScreensModule module, Provider<InteractiveScreensPresenter> presenterProvider) {
    // A presenter is requested from the provider on every call, so each resulting factory wraps
    // whatever instance the provider returns.
    return proxyProvideViewModelFactory(module, presenterProvider.get());
  }

  public static ViewModelProvider.Factory proxyProvideViewModelFactory(
      InteractiveScreensModule module, InteractiveScreensPresenter presenter) {
    return Preconditions.checkNotNull(module.provideViewModelFactory(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
