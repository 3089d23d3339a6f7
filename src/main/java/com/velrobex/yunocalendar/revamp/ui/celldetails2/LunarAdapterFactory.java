/*
 * Supplies the CellEventsAdapter from CellDetailsModule.provideLunarAdapter to Dagger. get() and
 * provideLunarAdapter both end in provideCheckedLunarAdapter, which turns a null result into a
 * NullPointerException with a fixed message.
 */
package com.velrobex.yunocalendar.revamp.ui.celldetails2;

import com.velrobex.yunocalendar.revamp.ui.celldetails.CellEventsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
      "unchecked",
      "rawtypes"
})
public final class LunarAdapterFactory implements Factory<CellEventsAdapter> {
  private CellDetailsModule module;

  public LunarAdapterFactory(CellDetailsModule module) {
    this.module = module;
  }

  @Override
  public CellEventsAdapter get() {
    return provideLunarAdapter(module);
  }

  public static CellEventsAdapter provideLunarAdapter(CellDetailsModule instance) {
    return provideCheckedLunarAdapter(instance);
  }

  public static CellEventsAdapter provideCheckedLunarAdapter(CellDetailsModule instance) {
    return Preconditions.checkNotNull(instance.provideLunarAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
