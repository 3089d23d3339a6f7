/*
 * Creates the gallery's adapter in the shape of a Dagger factory. get, createAdapter and both
 * static methods all end in YearGalleryItemsModule.provideAdapter, which wraps a new empty list.
 * checkNotNull turns a null result into a NullPointerException.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yeargallery.items;

import com.velrobex.yunocalendar.revamp.ui.main.gallery.adapter.GalleryAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class YearGalleryItemsAdapterFactory implements Factory {
    private YearGalleryItemsModule module;

    @Override
    public Object get() {
        return createAdapter();
    }

    public GalleryAdapter createAdapter() {
        return createAdapter(module);
    }

    public static GalleryAdapter createAdapter(YearGalleryItemsModule module) {
        return provideAdapter(module);
    }

    public static GalleryAdapter provideAdapter(YearGalleryItemsModule module) {
        return Preconditions.checkNotNull(module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
