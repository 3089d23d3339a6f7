package com.velrobex.yunocalendar.revamp.ui.exhibition;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.exhibition.adapter.ExhibitionAdapter;

import java.util.ArrayList;

/**
 * Provides the exhibition screen's view model, adapter and layout manager.
 */
public class ExhibitionModule {

    ExhibitionViewModel providePresenter(AppDataSource dataRepository, SchedulerProvider schedulerProvider) {
        return new ExhibitionViewModel(dataRepository, schedulerProvider);
    }

    ExhibitionAdapter provideAdapter() {
        // The adapter gets its own empty, mutable list, which its setItems fills in place.
        return new ExhibitionAdapter(new ArrayList<>());
    }

    /**
     * Uses the fragment's activity, so call this only while the fragment is attached.
     */
    LinearLayoutManager provideLayoutManager(ExhibitionListFragment fragment) {
        return new LinearLayoutManager(fragment.getActivity());
    }
}
