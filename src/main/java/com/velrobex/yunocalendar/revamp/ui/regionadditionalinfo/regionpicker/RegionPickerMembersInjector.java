/*
 * Writes the adapter and view model into the activity's package-private @Inject fields. Both must
 * be set before the activity's onCreate, which uses these fields directly.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker;

import com.velrobex.yunocalendar.revamp.ui.base.adapter.StringListAdapter;

public final class RegionPickerMembersInjector {

    public static void injectAdapter(RegionAdditionalInfoRegionPickerActivity instance,
                                     StringListAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectViewModel(RegionAdditionalInfoRegionPickerActivity instance,
                                       RegionAdditionalInfoRegionPickerViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
