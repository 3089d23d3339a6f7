/*
 * Sets the settings activity's package-private view model factory field to the given
 * ViewModelProvider.Factory.
 */
package com.velrobex.yunocalendar.revamp.ui.settings;

import androidx.lifecycle.ViewModelProvider;

public final class SettingsMembersInjector {
  public static void injectViewModelFactory(SettingsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
