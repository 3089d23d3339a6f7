/*
 * Registers SplashActivity with dagger.android by binding its subcomponent builder into the
 * injector-factory map under SplashActivity's class key; the subcomponent installs only
 * SplashModule.
 */
package com.velrobex.yunocalendar.revamp.di.activity;

import android.app.Activity;

import com.velrobex.yunocalendar.revamp.ui.splash.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.ClassKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {SplashActivityModule.Subcomponent.class})
public abstract class SplashActivityModule {


    // Without this entry, injecting SplashActivity through dagger.android fails at run time
    // because no factory is found for its class.
    @Binds
    @IntoMap
    @ClassKey(SplashActivity.class)
    abstract AndroidInjector.Factory<?> bindSplashActivityInjectorFactory(Subcomponent.Builder builder);

    @dagger.Subcomponent(modules = {com.velrobex.yunocalendar.revamp.ui.splash.SplashModule.class})
    public interface Subcomponent extends AndroidInjector<SplashActivity> {

        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
    }
}
