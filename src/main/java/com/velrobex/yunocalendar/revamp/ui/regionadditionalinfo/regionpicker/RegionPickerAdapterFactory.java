/*
 * Supplies the region picker's StringListAdapter by calling RegionPickerModule.createAdapter,
 * whether through get, provideAdapter or provideAdapterChecked. A null result raises
 * NullPointerException with the given message. Each call builds a new adapter, because
 * createAdapter constructs one.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker;

import com.velrobex.yunocalendar.revamp.ui.base.adapter.StringListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegionPickerAdapterFactory implements Factory<StringListAdapter> {
    private final RegionPickerModule module;

    public RegionPickerAdapterFactory(RegionPickerModule module) {
        this.module = module;
    }

    @Override
    public StringListAdapter get() {
        return provideAdapter(module);
    }

    public static StringListAdapter provideAdapter(RegionPickerModule module) {
        return provideAdapterChecked(module);
    }

    public static StringListAdapter provideAdapterChecked(RegionPickerModule module) {
        return Preconditions.checkNotNull(module.createAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
