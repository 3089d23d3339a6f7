package com.velrobex.yunocalendar.revamp.ui.holiday.list;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.holiday.list.adapter.HolidayListAdapter;

import java.util.ArrayList;

/**
 * Builds the holiday screen's view model, list adapter and layout manager; every call returns a
 * new instance.
 */
public class HolidayModule {

    HolidayViewModel providePresenter(AppDataSource dataManager, SchedulerProvider schedulerProvider) {
        return new HolidayViewModel(dataManager, schedulerProvider);
    }

    HolidayListAdapter provideAdapter(AppDataSource dataManager) {
        // The adapter starts with an empty list; no holidays exist until the first load.
        return new HolidayListAdapter(new ArrayList<>(), dataManager);
    }

    LinearLayoutManager provideLayoutManager(HolidayFragment fragment) {
        return new LinearLayoutManager(fragment.o());
    }
}
