package com.velrobex.yunocalendar.revamp.ui.main.yeargallery;

import dagger.android.AndroidInjector;

public abstract class YearGalleryFragmentModule {

    /**
     * Injector type for YearGalleryFragment; it declares nothing of its own.
     */
    public interface Builder
            extends AndroidInjector<YearGalleryFragment> {
        abstract class BaseBuilder extends AndroidInjector.Builder<YearGalleryFragment> {

        }
    }
}
