/*
 * Dagger factory for the ViewModelProvider.Factory binding: get, newInstance and createInstance
 * all funnel into proxyProvideViewModelFactory. That method passes a SplashViewModel from the
 * provider to SplashModule.provideViewModelFactory and rejects a null result.
 */
package com.velrobex.yunocalendar.revamp.ui.splash;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashProviderFactory implements Factory<ViewModelProvider.Factory> {
  private SplashModule module;

  private Provider<SplashViewModel> splashViewModelProvider;

  public SplashProviderFactory(SplashModule module, Provider<SplashViewModel> splashViewModelProvider) {
    this.module = module;
    this.splashViewModelProvider = splashViewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return newInstance();
  }

  public ViewModelProvider.Factory newInstance() {
    return SplashProviderFactory.createInstance(module, splashViewModelProvider);
  }

  public static ViewModelProvider.Factory createInstance(SplashModule module,
      Provider<SplashViewModel> splashViewModelProvider) {
    // Each call asks splashViewModelProvider for a view model once, and the returned factory wraps
    // whatever it gave.
    return proxyProvideViewModelFactory(module, splashViewModelProvider.get());
  }

  public static ViewModelProvider.Factory proxyProvideViewModelFactory(SplashModule instance,
      SplashViewModel splashViewModel) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(splashViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
