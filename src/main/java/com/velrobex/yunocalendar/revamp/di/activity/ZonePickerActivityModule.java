/*
 * Registers RegionAdditionalInfoZonePickerActivity with dagger.android by putting its subcomponent
 * builder into the injector-factory map under that activity's class key; the subcomponent installs
 * only RegionZonePickerModule.
 */
package com.velrobex.yunocalendar.revamp.di.activity;

import android.app.Activity;

import com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker.RegionAdditionalInfoZonePickerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.ClassKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {ZonePickerActivityModule.Subcomponent.class})
public abstract class ZonePickerActivityModule {


    // The class key, not the method or module name, decides which activity this factory serves.
    // Renaming the activity means updating this key and the Subcomponent's type argument together.
    @Binds
    @IntoMap
    @ClassKey(RegionAdditionalInfoZonePickerActivity.class)
    abstract AndroidInjector.Factory<?> bindZonePickerActivityInjectorFactory(Subcomponent.Builder builder);

    @dagger.Subcomponent(modules = {com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker.RegionZonePickerModule.class})
    public interface Subcomponent extends AndroidInjector<RegionAdditionalInfoZonePickerActivity> {

        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RegionAdditionalInfoZonePickerActivity> {}
    }
}
