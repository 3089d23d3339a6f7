/*
 * Produces the FestDayAdapter for Dagger through CellDetailsModule.provideNotesAdapter. get()
 * resolves the AppDataSource provider at call time, then calls the overload that invokes the
 * module. That overload rejects a null result with a NullPointerException.
 */
package com.velrobex.yunocalendar.revamp.ui.celldetails2;

import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.holidaycell.FestDayAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NotesAdapterFactory implements Factory<FestDayAdapter> {
    private CellDetailsModule module;

    private Provider<AppDataSource> repositoryProvider;

    public NotesAdapterFactory(CellDetailsModule module, Provider<AppDataSource> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }


    @Override
    public FestDayAdapter get() {
        return createWithProvider(module, repositoryProvider);
    }

    public static FestDayAdapter createWithProvider(
            CellDetailsModule module, Provider<AppDataSource> repositoryProvider) {
        // Resolving the provider here rather than in the constructor defers the data source lookup
        // until an adapter is requested.
        return createWithProvider(module, repositoryProvider.get());
    }

    public static FestDayAdapter createWithProvider(
            CellDetailsModule module, AppDataSource appDataSource) {
        // A caller holding an AppDataSource already can use this overload directly and skip the
        // provider.
        return Preconditions.checkNotNull(module.provideNotesAdapter(appDataSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
