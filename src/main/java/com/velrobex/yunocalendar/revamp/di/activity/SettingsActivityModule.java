/*
 * Registers SettingsActivity with dagger.android by binding its subcomponent builder into the
 * injector-factory map under SettingsActivity's class key; the subcomponent installs only
 * SettingsModule.
 */
package com.velrobex.yunocalendar.revamp.di.activity;

import android.app.Activity;

import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.ClassKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {SettingsActivityModule.Subcomponent.class})
public abstract class SettingsActivityModule {


    @Binds
    @IntoMap
    @ClassKey(SettingsActivity.class)
    abstract AndroidInjector.Factory<?> bindSettingsActivityInjectorFactory(Subcomponent.Builder builder);

    // Objects from SettingsModule are resolved in this subcomponent, which can also draw on the
    // parent graph it is installed in.
    @dagger.Subcomponent(modules = {com.velrobex.yunocalendar.revamp.ui.settings.SettingsModule.class})
    public interface Subcomponent extends AndroidInjector<SettingsActivity> {

        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SettingsActivity> {}
    }
}
