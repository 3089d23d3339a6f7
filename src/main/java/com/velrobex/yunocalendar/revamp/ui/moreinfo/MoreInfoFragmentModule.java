/*
 * Supplies the fragment's dependencies: a presenter built from the data source and scheduler
 * provider, and a vertical list layout manager.
 */
package com.velrobex.yunocalendar.revamp.ui.moreinfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class MoreInfoFragmentModule {
    @Provides
    MoreInfoPresenter providePresenter(AppDataSource appDataSource, SchedulerProvider schedulerProvider) {
        return new MoreInfoPresenter(appDataSource, schedulerProvider);
    }

    @Provides
    LinearLayoutManager provideLayoutManager(MoreInfoFragment fragment){
        // Each call builds a new manager on the fragment's host activity.
        return new LinearLayoutManager(fragment.getActivity());
    }
}
