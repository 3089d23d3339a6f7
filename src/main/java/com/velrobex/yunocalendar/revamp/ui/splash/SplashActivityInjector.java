package com.velrobex.yunocalendar.revamp.ui.splash;

import androidx.lifecycle.ViewModelProvider;

public final class SplashActivityInjector {
  public static void injectViewModelFactory(SplashActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Sets the package-private field, which getViewModel reads when it first creates the view
    // model.
    instance.viewModelFactory = viewModelFactory;
  }
}
