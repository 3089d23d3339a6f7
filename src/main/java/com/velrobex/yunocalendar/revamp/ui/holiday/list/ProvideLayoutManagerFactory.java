/*
 * Dagger-style factory that yields a LinearLayoutManager from HolidayModule.provideLayoutManager.
 * Each get() fetches the fragment from its Provider at that moment and asks the module for a new
 * manager. A null result makes checkNotNull throw.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday.list;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideLayoutManagerFactory implements Factory {
  private HolidayModule module;

  private Provider<HolidayFragment> dataProvider;

  public ProvideLayoutManagerFactory(HolidayModule module, Provider<HolidayFragment> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public Object get() {
    return createLayoutManager();
  }

  public LinearLayoutManager createLayoutManager() {
    return createLayoutManager(module, dataProvider);
  }

  /**
   * The fragment is resolved here rather than in the constructor, so it is looked up only when a
   * manager is requested.
   */
  public static LinearLayoutManager createLayoutManager(HolidayModule module, Provider<HolidayFragment> dataProvider) {
    return createLayoutManager(module, dataProvider.get());
  }

  public static LinearLayoutManager createLayoutManager(HolidayModule module, HolidayFragment fragment) {
    return Preconditions.checkNotNull(module.provideLayoutManager(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
