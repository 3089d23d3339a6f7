/*
 * Dagger module for the exhibition list: it provides the view model built from the data source and
 * scheduler provider, an adapter that starts with an empty list, and a LinearLayoutManager for the
 * fragment's activity.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.exhibition.adapter.ExhibitionAdapter;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

@Module
public class ExhibitionModule {

    @Provides
    ExhibitionViewModel providePresenter(AppDataSource dataRepository, SchedulerProvider schedulerProvider) {
        return new ExhibitionViewModel(dataRepository, schedulerProvider);
    }

    @Provides
    ExhibitionAdapter provideAdapter() {
        return new ExhibitionAdapter(new ArrayList<>());
    }

    @Provides
    LinearLayoutManager provideLayoutManager(ExhibitionListFragment fragment) {
        return new LinearLayoutManager(fragment.getActivity());
    }
}
