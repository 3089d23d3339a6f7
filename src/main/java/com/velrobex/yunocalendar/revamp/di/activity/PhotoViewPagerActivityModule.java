/*
 * Registers PhotoViewPagerActivity with dagger.android by placing its subcomponent builder in the
 * injector-factory map under that activity's class key; the subcomponent installs only
 * PhotoViewPagerModule.
 */
package com.velrobex.yunocalendar.revamp.di.activity;

import android.app.Activity;

import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.ClassKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {PhotoViewPagerActivityModule.Subcomponent.class})
public abstract class PhotoViewPagerActivityModule {


    @Binds
    @IntoMap
    @ClassKey(PhotoViewPagerActivity.class)
    abstract AndroidInjector.Factory<?> bindPhotoViewPagerActivityInjectorFactory(Subcomponent.Builder builder);

    // A new subcomponent is built each time a PhotoViewPagerActivity is injected.
    @dagger.Subcomponent(modules = {com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerModule.class})
    public interface Subcomponent extends AndroidInjector<PhotoViewPagerActivity> {

        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PhotoViewPagerActivity> {}
    }
}
