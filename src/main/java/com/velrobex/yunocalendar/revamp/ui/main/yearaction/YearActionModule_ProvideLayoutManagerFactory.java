/*
 * Dagger factory for the grid layout manager. Each get() asks the fragment provider for the
 * fragment and hands it, with the module, to provideLayoutManager, so a new manager is built on
 * every call.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearaction;

import androidx.recyclerview.widget.GridLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class YearActionModule_ProvideLayoutManagerFactory implements Factory<GridLayoutManager> {
    private YearActionModule module;

    private Provider<YearActionFragment> provider;

    public YearActionModule_ProvideLayoutManagerFactory(YearActionModule module, Provider<YearActionFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public GridLayoutManager get() {
        return YearActionModule_ProvideLayoutManagerFactory.provideLayoutManager(this.module, this.provider);
    }

    public static GridLayoutManager provideLayoutManager(YearActionModule module, Provider<YearActionFragment> provider) {
        // provider.get() runs on each call, so the fragment is resolved at the moment the layout
        // manager is requested, not when this factory is created.
        return YearActionModule_ProvideLayoutManagerFactory.proxyProvideLayoutManager(module, provider.get());
    }

    public static GridLayoutManager proxyProvideLayoutManager(YearActionModule instance, YearActionFragment fragment) {
        // Rejects a null layout manager with the shown message, since the module method is not
        // marked @Nullable.
        return (Preconditions.checkNotNull(instance.provideLayoutManager(fragment), "Cannot return null from a non-@Nullable @Provides method"));
    }
}
