/*
 * Supplies the HighlightTagAdapter from CellDetailsModule.provideFestivalAdapter to Dagger. get()
 * and the static provideFestivalAdapter both end in provideCheckedFestivalAdapter, which turns a
 * null result into a NullPointerException.
 */
package com.velrobex.yunocalendar.revamp.ui.celldetails2;

import com.velrobex.yunocalendar.revamp.ui.colortag.HighlightTagAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
      "unchecked",
      "rawtypes"
})
public final class FestivalAdapterFactory implements Factory<HighlightTagAdapter> {
  private CellDetailsModule module;

  public FestivalAdapterFactory(CellDetailsModule module) {
    this.module = module;
  }

  @Override
  public HighlightTagAdapter get() {
    return provideFestivalAdapter(module);
  }

  public static HighlightTagAdapter provideFestivalAdapter(CellDetailsModule instance) {
    return provideCheckedFestivalAdapter(instance);
  }

  public static HighlightTagAdapter provideCheckedFestivalAdapter(CellDetailsModule instance) {
    return Preconditions.checkNotNull(instance.provideFestivalAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
