/*
 * Dagger factory whose instance and static methods form a straight chain ending in
 * CalendarModule.provideZodiacListAdapter. Each call returns a new ZodiacListAdapter over an empty
 * list, and a null from the module becomes a NullPointerException. The static entry points need
 * only the module, so they can be called without an instance.
 */
package com.velrobex.yunocalendar.revamp.ui.calendar;

import com.velrobex.yunocalendar.revamp.ui.month.zodiac.ZodiacListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZodiacListFactory implements Factory<ZodiacListAdapter> {
    private CalendarModule module;

    public ZodiacListFactory(CalendarModule module) {
        this.module = module;
    }

    @Override
    public ZodiacListAdapter get() {
        return getZodiacList();
    }

    public ZodiacListAdapter getZodiacList() {
        return createZodiacList(this.module);
    }

    public static ZodiacListAdapter createZodiacList(CalendarModule module) {
        return proxyProvideZodiacList(module);
    }

    public static ZodiacListAdapter proxyProvideZodiacList(CalendarModule module) {
        return Preconditions.checkNotNull(module.provideZodiacListAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
