/*
 * Produces the CalendarCellAdapter for Dagger through CellDetailsModule.provideEventsAdapter.
 * get() goes first to the provider overload, which resolves the AppDataSource at call time. It
 * then reaches the overload that calls the module and rejects a null result with a
 * NullPointerException.
 */
package com.velrobex.yunocalendar.revamp.ui.celldetails2;

import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CalendarCellAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class EventsAdapterFactory implements Factory<CalendarCellAdapter> {
    private CellDetailsModule module;

    private Provider<AppDataSource> repositoryProvider;

    public EventsAdapterFactory(
            CellDetailsModule module, Provider<AppDataSource> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CalendarCellAdapter get() {
        return createWithProvider(module, repositoryProvider);
    }

    public static CalendarCellAdapter createWithProvider(
            CellDetailsModule module, Provider<AppDataSource> repositoryProvider) {
        // Each call resolves the provider again, so the data source is looked up per adapter
        // request rather than once at construction.
        return createWithProvider(module, repositoryProvider.get());
    }

    public static CalendarCellAdapter createWithProvider(
            CellDetailsModule module, AppDataSource appDataSource) {
        // Callers that already hold an AppDataSource can use this overload directly and skip the
        // provider.
        return Preconditions.checkNotNull(module.provideEventsAdapter(appDataSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
