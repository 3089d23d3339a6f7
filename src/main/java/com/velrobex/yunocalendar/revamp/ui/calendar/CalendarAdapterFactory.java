/*
 * Supplies a CalendarCellAdapter to Dagger by having CalendarModule build one around the
 * AppDataSource that the repository provider yields. The instance path (get, then getAdapter) and
 * the static overloads all end in the same null-checked module call. The module constructs a new
 * adapter each time, so every get() returns a separate instance.
 */
package com.velrobex.yunocalendar.revamp.ui.calendar;

import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CalendarCellAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CalendarAdapterFactory implements Factory<CalendarCellAdapter> {
    private CalendarModule module;

    private Provider<AppDataSource> repositoryProvider;

    public CalendarAdapterFactory(CalendarModule module, Provider<AppDataSource> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CalendarCellAdapter get() {
        return getAdapter();
    }

    public CalendarCellAdapter getAdapter() {
        return createAdapter(module, repositoryProvider);
    }

    /**
     * Resolves the provider on every call, so the repository is fetched only when an adapter is
     * actually built.
     */
    public static CalendarCellAdapter createAdapter(CalendarModule module, Provider<AppDataSource> repositoryProvider) {
        return createAdapter(module, repositoryProvider.get());
    }

    /**
     * A null from the module becomes a NullPointerException carrying the quoted message.
     */
    public static CalendarCellAdapter createAdapter(CalendarModule module, AppDataSource repository) {
        return Preconditions.checkNotNull(module.provideCalendarCellAdapter(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
