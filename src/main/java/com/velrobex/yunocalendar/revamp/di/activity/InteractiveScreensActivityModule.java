package com.velrobex.yunocalendar.revamp.di.activity;

import android.app.Activity;

import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {InteractiveScreensActivityModule.Subcomponent.class})
public abstract class InteractiveScreensActivityModule {


    // Registers the builder under InteractiveScreensActivity.class, and a duplicate key anywhere
    // in the graph is rejected when the graph is built.
    @Binds
    @IntoMap
    @ActivityKey(InteractiveScreensActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindYourActivityInjectorFactory (Subcomponent.Builder builder);

    // The annotation needs its full name since this nested interface, also called Subcomponent,
    // shadows it.
    @com.velrobex.yunocalendar.revamp.di.activity.Subcomponent
    public interface Subcomponent extends AndroidInjector<InteractiveScreensActivity> {

        @com.velrobex.yunocalendar.revamp.di.activity.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<InteractiveScreensActivity> {}
    }
}
