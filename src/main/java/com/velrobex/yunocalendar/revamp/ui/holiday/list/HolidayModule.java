/*
 * Supplies the holiday screen's injected objects. The methods are unscoped, so each injection
 * builds new instances: a view model from the data source and schedulers, an adapter starting with
 * an empty list, and a layout manager.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday.list;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.holiday.list.adapter.HolidayListAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;

@Module
public class HolidayModule {

    @Provides HolidayViewModel providePresenter(AppDataSource dataManager, SchedulerProvider schedulerProvider) {
        return new HolidayViewModel(dataManager, schedulerProvider);
    }

    @Provides HolidayListAdapter provideAdapter(AppDataSource dataManager) {
        return new HolidayListAdapter(new ArrayList<>(), dataManager);
    }

    /**
     * getActivity() is null for a detached fragment, so this must run after the fragment is
     * attached.
     */
    @Provides LinearLayoutManager provideLayoutManager(HolidayFragment fragment) {
        return new LinearLayoutManager(fragment.getActivity());
    }
}
