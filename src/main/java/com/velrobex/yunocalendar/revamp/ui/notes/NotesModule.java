package com.velrobex.yunocalendar.revamp.ui.notes;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.notes.adapter.NotesAdapter;

import java.util.ArrayList;

/**
 * Supplies NotesActivity's presenter and adapter. Each adapter starts from a new empty list.
 */
public class NotesModule {

    NotesPresenter providePresenter(AppDataSource dataManager, SchedulerProvider schedulerProvider) {
        return new NotesPresenter(dataManager, schedulerProvider);
    }

    NotesAdapter provideAdapter() {
        return new NotesAdapter(new ArrayList<>());
    }
}
