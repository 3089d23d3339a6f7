/*
 * Dagger module for the zone picker. It builds the view model from the app data source and
 * scheduler provider, and it builds an adapter that starts with an empty list.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.adapter.StringListAdapter;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

@Module
public class RegionZonePickerModule {


    @Provides
    RegionZonePickerViewModel provideViewModel(AppDataSource dataSource, SchedulerProvider schedulerProvider){
        return new RegionZonePickerViewModel(dataSource, schedulerProvider);
    }




    @Provides
    StringListAdapter provideAdapter(){
        // Each call returns a separate adapter backed by its own new empty ArrayList.
        return new StringListAdapter(new ArrayList<>());
    }

}
