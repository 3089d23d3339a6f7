/*
 * Supplies each gallery page with a view model, an adapter over a new empty list, and a
 * three-column grid layout manager. None of them is scoped, so every page gets its own instances.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yeargallery.items;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.main.gallery.adapter.GalleryAdapter;

import java.util.ArrayList;

@dagger.Module
public class YearGalleryItemsModule {
    @dagger.Provides
    GalleryViewModel provideViewModel(AppDataSource dataSource, SchedulerProvider schedulerProvider) {
        return new GalleryViewModel(dataSource, schedulerProvider);
    }

    @dagger.Provides
    GalleryAdapter provideAdapter() {
        return new GalleryAdapter(new ArrayList<>());
    }

    @dagger.Provides
    GridLayoutManager provideLayoutManager(YearGalleryItemsFragment fragment) {
        // Uses the fragment's activity as the context. The fragment must already be attached,
        // because getActivity() is null before that.
        return new GridLayoutManager(fragment.getActivity(), 3);
    }
}
