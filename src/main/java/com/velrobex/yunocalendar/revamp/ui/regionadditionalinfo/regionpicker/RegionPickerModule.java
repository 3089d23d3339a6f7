/*
 * Dagger module that builds the picker's view model from a data source and scheduler provider,
 * plus a StringListAdapter.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.adapter.StringListAdapter;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

@Module
public class RegionPickerModule {

    @Provides
    RegionAdditionalInfoRegionPickerViewModel createViewModel(AppDataSource dataSource, SchedulerProvider schedulerProvider) {
        return new RegionAdditionalInfoRegionPickerViewModel(dataSource, schedulerProvider);
    }

    @Provides
    StringListAdapter createAdapter() {
        // The adapter starts with an empty list; region or zone names are not passed in here.
        return new StringListAdapter(new ArrayList<String>());
    }

}
