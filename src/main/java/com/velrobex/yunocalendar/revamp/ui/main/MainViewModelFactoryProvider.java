package com.velrobex.yunocalendar.revamp.ui.main;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for the main screen's ViewModelProvider.Factory. Each get() pulls a MainViewModel
 * from mainViewModelProvider and passes it to MainModule.provideViewModelFactory. Nothing is
 * cached, so every call wraps whatever MainViewModel the provider returns at that moment.
 */
public final class MainViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
  private MainModule module;

  private Provider<MainViewModel> mainViewModelProvider;

  public MainViewModelFactoryProvider(
      MainModule module, Provider<MainViewModel> mainViewModelProvider) {
    this.module = module;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, mainViewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(
      MainModule module, Provider<MainViewModel> mainViewModelProvider) {
    // The MainViewModel is resolved before the module method runs, so a failure to build it
    // surfaces here.
    return proxyProvideViewModelFactory(module, mainViewModelProvider.get());
  }

  /** Proxies {@link MainModule#provideViewModelFactory(MainViewModel)}. */
  public static ViewModelProvider.Factory proxyProvideViewModelFactory(
      MainModule instance, MainViewModel mainViewModel) {
    // Preconditions.checkNotNull throws with this message if the module method returns null.
    return Preconditions.checkNotNull(
        instance.provideViewModelFactory(mainViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
