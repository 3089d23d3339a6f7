package com.velrobex.yunocalendar.revamp.di.activity;

import android.app.Activity;

import com.velrobex.yunocalendar.revamp.ui.main.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {MainActivityModule.Subcomponent.class})
public abstract class MainActivityModule {


    // Keys the builder by MainActivity.class so AndroidInjection finds it, and the key must be
    // unique across the graph.
    @Binds
    @IntoMap
    @ActivityKey(MainActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindYourActivityInjectorFactory (Subcomponent.Builder builder);

    // Written out in full because the nested Subcomponent interface hides the annotation's simple
    // name.
    @com.velrobex.yunocalendar.revamp.di.activity.Subcomponent
    public interface Subcomponent extends AndroidInjector<MainActivity> {

        @com.velrobex.yunocalendar.revamp.di.activity.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
    }
}
