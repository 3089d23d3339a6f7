/*
 * Supplies the PlainTagAdapter that CellDetailsModule builds, for Dagger to inject. get() calls
 * the static provideCellAdapter, which passes the module on to provideCheckedCellAdapter.
 */
package com.velrobex.yunocalendar.revamp.ui.celldetails2;

import com.velrobex.yunocalendar.revamp.ui.colortag.PlainTagAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CellAdapterFactory implements Factory<PlainTagAdapter> {
    private CellDetailsModule module;

    public CellAdapterFactory(CellDetailsModule module) {
        this.module = module;
    }

    @Override
    public PlainTagAdapter get() {
        return provideCellAdapter(module);
    }

    public static PlainTagAdapter provideCellAdapter(CellDetailsModule instance) {
        return provideCheckedCellAdapter(instance);
    }

    public static PlainTagAdapter provideCheckedCellAdapter(CellDetailsModule instance) {
        // The module builds a new adapter on each call. A null result becomes a
        // NullPointerException carrying the fixed message, so callers never receive null.
        return Preconditions.checkNotNull(instance.provideCellAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
