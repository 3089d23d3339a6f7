/*
 * Writes the three injected fields of YearGalleryItemsFragment directly. All of them must be set
 * before the fragment's onCreate runs.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yeargallery.items;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velrobex.yunocalendar.revamp.ui.main.gallery.adapter.GalleryAdapter;

public final class YearGalleryItemsFragmentInjector {
    public static void injectPresenter(YearGalleryItemsFragment instance, GalleryViewModel presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(YearGalleryItemsFragment instance, GalleryAdapter adapter) {
        instance.adapter = adapter;
    }

    /**
     * Must be set before onCreateView, where setupRecyclerView attaches it.
     */
    public static void injectLayoutManager(YearGalleryItemsFragment instance, GridLayoutManager layoutManager) {
        instance.layoutManager = layoutManager;
    }
}
