/*
 * Dagger factory that supplies the zone picker's StringListAdapter by delegating to
 * RegionZonePickerModule.provideAdapter, which builds a new adapter with an empty list on every
 * get().
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker;

import com.velrobex.yunocalendar.revamp.ui.base.adapter.StringListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegionZonePickerAdapter_Factory implements Factory<StringListAdapter> {
  private RegionZonePickerModule module;

  public RegionZonePickerAdapter_Factory(RegionZonePickerModule module) {
    this.module = module;
  }

  @Override
  public StringListAdapter get() {
    return provide();
  }

  public StringListAdapter provide() {
    return provideInstance(module);
  }

  public static StringListAdapter provideInstance(RegionZonePickerModule instance) {
    return provideAdapter(instance);
  }

  public static StringListAdapter provideAdapter(RegionZonePickerModule instance) {
    // Throws with this message if the module returns null, since the provider method is not marked
    // nullable.
    return Preconditions.checkNotNull(instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
