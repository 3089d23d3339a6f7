/*
 * Creates the gallery's GridLayoutManager in the shape of a Dagger factory. The instance methods
 * use the stored module and fragment provider. The static overloads resolve the fragment and call
 * YearGalleryItemsModule.provideLayoutManager. A null result is rejected with a
 * NullPointerException carrying the given message.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yeargallery.items;

import androidx.recyclerview.widget.GridLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GridLayoutManagerFactory implements Factory {
    private Provider<YearGalleryItemsFragment> fragmentProvider;

    private YearGalleryItemsModule module;

    @Override
    public Object get() {
        return createLayoutManager();
    }

    public GridLayoutManager createLayoutManager() {
        return createLayoutManager(module, fragmentProvider);
    }

    public static GridLayoutManager createLayoutManager(YearGalleryItemsModule module, Provider<YearGalleryItemsFragment> fragmentProvider) {
        // The fragment is taken from the provider on every call, so each call builds a new layout
        // manager.
        return createLayoutManager(module, fragmentProvider.get());
    }

    public static GridLayoutManager createLayoutManager(YearGalleryItemsModule module, YearGalleryItemsFragment fragment) {
        return Preconditions.checkNotNull(module.provideLayoutManager(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
