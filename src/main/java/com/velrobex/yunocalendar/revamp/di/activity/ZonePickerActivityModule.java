package com.velrobex.yunocalendar.revamp.di.activity;

import android.app.Activity;

import com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker.RegionAdditionalInfoZonePickerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {ZonePickerActivityModule.Subcomponent.class})
public abstract class ZonePickerActivityModule {


    // Keyed by RegionAdditionalInfoZonePickerActivity.class, so that activity class is what
    // receives injection, and the key must stay unique.
    @Binds
    @IntoMap
    @ActivityKey(RegionAdditionalInfoZonePickerActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindYourActivityInjectorFactory (Subcomponent.Builder builder);

    // Full name needed because the nested interface named Subcomponent shadows the annotation
    // inside this module.
    @com.velrobex.yunocalendar.revamp.di.activity.Subcomponent
    public interface Subcomponent extends AndroidInjector<RegionAdditionalInfoZonePickerActivity> {

        @com.velrobex.yunocalendar.revamp.di.activity.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RegionAdditionalInfoZonePickerActivity> {}
    }
}
