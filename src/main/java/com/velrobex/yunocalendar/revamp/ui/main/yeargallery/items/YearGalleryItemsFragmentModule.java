package com.velrobex.yunocalendar.revamp.ui.main.yeargallery.items;

import dagger.android.AndroidInjector;

public abstract class YearGalleryItemsFragmentModule {

    /**
     * Injector type for YearGalleryItemsFragment; it declares nothing of its own.
     */
    public interface Builder
            extends AndroidInjector<YearGalleryItemsFragment> {
        abstract class BaseBuilder extends AndroidInjector.Builder<YearGalleryItemsFragment> {

        }
    }
}
