/*
 * Dagger bindings for one year page: a view model built from the data source and scheduler
 * provider, an adapter over a new empty list, and a three-column grid layout manager.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearaction;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.main.yearaction.adapter.YearActionAdapter;

import java.util.ArrayList;

@dagger.Module
public class YearActionModule {
    @dagger.Provides
    YearActionViewModel providePresenter(AppDataSource appDataSource, SchedulerProvider schedulerProvider) {
        return new YearActionViewModel(appDataSource, schedulerProvider);
    }

    @dagger.Provides
    YearActionAdapter provideAdapter() {
        return new YearActionAdapter(new ArrayList<>());
    }


    /**
     * No scope is declared, so each injection gets a new instance. getActivity() is read at
     * injection time, so the fragment must already be attached.
     */
    @dagger.Provides
    GridLayoutManager provideLayoutManager(YearActionFragment fragment) {
        return new GridLayoutManager(fragment.getActivity(), 3);
    }
}
