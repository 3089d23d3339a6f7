/*
 * Assigns dependencies straight into an InteractiveScreensActivity's package-visible fields, with
 * one static method per field and no null check. Both methods must run before the activity uses
 * its fragment injector or its view model factory.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

public final class InteractiveScreensActivityMembersInjector {
  public static void injectFragmentInjector(
      InteractiveScreensActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectViewModelFactory(
      InteractiveScreensActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
