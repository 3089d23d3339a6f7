/*
 * Dagger factory for the adapter binding: get() passes the module to the static provideAdapter,
 * which calls module.provideAdapter() through proxyProvideAdapter, producing a new adapter on each
 * call.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearaction;

import com.velrobex.yunocalendar.revamp.ui.main.yearaction.adapter.YearActionAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class YearActionModule_ProvideAdapterFactory implements Factory<YearActionAdapter> {
    private YearActionModule module;

    public YearActionModule_ProvideAdapterFactory(YearActionModule module) {
        this.module = module;
    }

    @Override
    public YearActionAdapter get() {
        return YearActionModule_ProvideAdapterFactory.provideAdapter(this.module);
    }

    public static YearActionAdapter provideAdapter(YearActionModule module) {
        return YearActionModule_ProvideAdapterFactory.proxyProvideAdapter(module);
    }

    public static YearActionAdapter proxyProvideAdapter(YearActionModule instance) {
        // A null result fails here with the shown message, because the provider method is not
        // marked @Nullable.
        return (Preconditions.checkNotNull(instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method"));
    }
}
