/*
 * Dagger factory that produces the settings ViewModelProvider.Factory. Each get() takes a
 * SettingsViewModel from the injected provider and hands it to
 * SettingsModule.provideViewModelFactory, which wraps it in a new SingleViewModelFactory.
 */
package com.velrobex.yunocalendar.revamp.ui.settings;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsViewModelProviderFactory_Factory implements Factory<ViewModelProvider.Factory> {
  private SettingsModule module;

  private Provider<SettingsViewModel> viewModelProvider;

  public SettingsViewModelProviderFactory_Factory(SettingsModule module,
      Provider<SettingsViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provide();
  }

  public ViewModelProvider.Factory provide() {
    return provideInstance(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory provideInstance(SettingsModule module,
      Provider<SettingsViewModel> viewModelProvider) {
    // The view model is pulled at call time, so each factory built wraps whichever instance the
    // provider returns at that moment.
    return provideViewModelFactory(module, viewModelProvider.get());
  }

  public static ViewModelProvider.Factory provideViewModelFactory(SettingsModule instance,
      SettingsViewModel viewModel) {
    // Throws with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
