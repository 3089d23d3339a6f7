/*
 * Assigns the zone picker activity's injected adapter and view model fields directly; this works
 * because those fields are package-private in the same package.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker;

import com.velrobex.yunocalendar.revamp.ui.base.adapter.StringListAdapter;

public final class RegionZonePickerMembersInjector {
  public static void injectAdapter(RegionAdditionalInfoZonePickerActivity instance,
      StringListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectViewModel(RegionAdditionalInfoZonePickerActivity instance,
      RegionZonePickerViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
