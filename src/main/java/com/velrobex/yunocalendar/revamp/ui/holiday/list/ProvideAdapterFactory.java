/*
 * Dagger-style factory that yields a HolidayListAdapter from HolidayModule.provideAdapter. Each
 * get() resolves the data source through its Provider and passes it to the module, which builds a
 * new adapter. A null result from the module makes checkNotNull throw with the message shown.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday.list;

import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.holiday.list.adapter.HolidayListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object and callers must cast; createAdapter
 * returns the typed result.
 */
public final class ProvideAdapterFactory implements Factory {
  private HolidayModule module;

  private Provider<AppDataSource> dataProvider;

  public ProvideAdapterFactory(HolidayModule module, Provider<AppDataSource> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public Object get() {
    return createAdapter();
  }

  public HolidayListAdapter createAdapter() {
    return createAdapter(module, dataProvider);
  }

  public static HolidayListAdapter createAdapter(HolidayModule module, Provider<AppDataSource> dataProvider) {
    return createAdapter(module, dataProvider.get());
  }

  public static HolidayListAdapter createAdapter(HolidayModule module, AppDataSource dataManager) {
    return Preconditions.checkNotNull(module.provideAdapter(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
