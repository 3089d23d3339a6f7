/*
 * Registers a Dagger Android subcomponent for YearGalleryItemsFragment. bind puts the subcomponent
 * builder into the injector-factory map under the fragment's class. The subcomponent gets its
 * bindings from YearGalleryItemsModule.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yeargallery.items;

import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = YearGalleryItemsFragmentModule.Builder.class)
public abstract class YearGalleryItemsFragmentModule {
    @dagger.Binds @dagger.multibindings.IntoMap @dagger.multibindings.ClassKey(YearGalleryItemsFragment.class)
    abstract AndroidInjector.Factory<?> bind(Builder.BaseBuilder builder);


    @dagger.Subcomponent(modules = YearGalleryItemsModule.class)
    public interface Builder
            extends AndroidInjector<YearGalleryItemsFragment> {
        @dagger.Subcomponent.Builder
        abstract class BaseBuilder extends AndroidInjector.Builder<YearGalleryItemsFragment> {

        }
    }
}
