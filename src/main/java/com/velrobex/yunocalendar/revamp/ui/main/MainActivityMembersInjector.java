/*
 * Static setters that write MainActivity's viewModelFactory and fragmentInjector fields directly.
 * Those fields must stay visible to this package, or these assignments stop compiling.
 */
package com.velrobex.yunocalendar.revamp.ui.main;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

public final class MainActivityMembersInjector {

  public static void setViewModelFactory(
      MainActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setFragmentInjector(
      MainActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
