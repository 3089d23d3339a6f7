/*
 * Registers a Dagger Android subcomponent for YearGalleryFragment. bind puts the subcomponent
 * builder into the injector-factory map under the fragment's class. The subcomponent takes its
 * bindings from YearGalleryModule.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yeargallery;

import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = YearGalleryFragmentModule.Builder.class)
public abstract class YearGalleryFragmentModule {
    @dagger.Binds @dagger.multibindings.IntoMap @dagger.multibindings.ClassKey(YearGalleryFragment.class)
    abstract AndroidInjector.Factory<?> bind(Builder.BaseBuilder builder);


    @dagger.Subcomponent(modules = YearGalleryModule.class)
    public interface Builder
            extends AndroidInjector<YearGalleryFragment> {
        @dagger.Subcomponent.Builder
        abstract class BaseBuilder extends AndroidInjector.Builder<YearGalleryFragment> {

        }
    }
}
