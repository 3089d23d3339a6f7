/*
 * Dagger factory whose instance and static methods form a straight chain ending in
 * CalendarModule.provideWeekNumberAdapter. Each call returns a new WeekNumberAdapter over an empty
 * list, and a null from the module becomes a NullPointerException. The static entry points need
 * only the module, so they can be called without an instance.
 */
package com.velrobex.yunocalendar.revamp.ui.calendar;

import com.velrobex.yunocalendar.revamp.ui.month.header.WeekNumberAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotesListFactory implements Factory<WeekNumberAdapter> {
    private CalendarModule module;

    public NotesListFactory(CalendarModule module) {
        this.module = module;
    }

    @Override
    public WeekNumberAdapter get() {
        return getNotesList();
    }

    public WeekNumberAdapter getNotesList() {
        return createNotesList(module);
    }

    public static WeekNumberAdapter createNotesList(CalendarModule module) {
        return proxyProvideNotesList(module);
    }

    public static WeekNumberAdapter proxyProvideNotesList(CalendarModule module) {
        return Preconditions.checkNotNull(module.provideWeekNumberAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
