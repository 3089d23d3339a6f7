/*
 * Registers RegionAdditionalInfoRegionPickerActivity with dagger.android by putting its
 * subcomponent builder into the injector-factory map under that activity's class key; the
 * subcomponent installs only RegionPickerModule.
 */
package com.velrobex.yunocalendar.revamp.di.activity;

import android.app.Activity;

import com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker.RegionAdditionalInfoRegionPickerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.ClassKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {RegionPickerActivityModule.Subcomponent.class})
public abstract class RegionPickerActivityModule {


    // The class key, not the method or module name, decides which activity this factory serves.
    // Renaming the activity means updating this key and the Subcomponent's type argument together.
    @Binds
    @IntoMap
    @ClassKey(RegionAdditionalInfoRegionPickerActivity.class)
    abstract AndroidInjector.Factory<?> bindRegionPickerActivityInjectorFactory(Subcomponent.Builder builder);

    @dagger.Subcomponent(modules = {com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker.RegionPickerModule.class})
    public interface Subcomponent extends AndroidInjector<RegionAdditionalInfoRegionPickerActivity> {

        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RegionAdditionalInfoRegionPickerActivity> {}
    }
}
