/*
 * Dagger bindings for the notes screen: a presenter built from the data source and scheduler
 * provider, and an adapter.
 */
package com.velrobex.yunocalendar.revamp.ui.notes;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.notes.adapter.NotesAdapter;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

@Module
public class NotesModule {

    @Provides
    NotesPresenter providePresenter(AppDataSource dataManager, SchedulerProvider schedulerProvider) {
        return new NotesPresenter(dataManager, schedulerProvider);
    }

    @Provides
    NotesAdapter provideAdapter() {
        // Each call makes a new adapter starting from its own empty list.
        return new NotesAdapter(new ArrayList<>());
    }
}
