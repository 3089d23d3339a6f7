/*
 * Sets the activity's viewModelFactory field from outside its class, which must be done before
 * getViewModel first runs.
 */
package com.velrobex.yunocalendar.revamp.ui.photoviewpager;

import androidx.lifecycle.ViewModelProvider;

public final class PhotoViewPagerInjector {

  public static void injectViewModelFactory(PhotoViewPagerActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
