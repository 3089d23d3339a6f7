package com.velrobex.yunocalendar.revamp.di.activity;

import android.app.Activity;

import com.velrobex.yunocalendar.revamp.ui.splash.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {SplashActivityModule.Subcomponent.class})
public abstract class SplashActivityModule {


    // Registers the builder under SplashActivity.class, and duplicate keys in the injector map are
    // rejected.
    @Binds
    @IntoMap
    @ActivityKey(SplashActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindYourActivityInjectorFactory (Subcomponent.Builder builder);

    // The annotation is written in full since the nested Subcomponent interface hides its simple
    // name.
    @com.velrobex.yunocalendar.revamp.di.activity.Subcomponent
    public interface Subcomponent extends AndroidInjector<SplashActivity> {

        @com.velrobex.yunocalendar.revamp.di.activity.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
    }
}
