package com.velrobex.yunocalendar.revamp.di.activity;

import android.app.Activity;

import com.velrobex.yunocalendar.revamp.ui.notes.NotesActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {NotesActivityModule.Subcomponent.class})
public abstract class NotesActivityModule {


    // Registers the builder under NotesActivity.class, and the key must not be bound twice in the
    // injector map.
    @Binds
    @IntoMap
    @ActivityKey(NotesActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindYourActivityInjectorFactory (Subcomponent.Builder builder);

    // Fully qualified because this nested interface shares the annotation's simple name.
    @com.velrobex.yunocalendar.revamp.di.activity.Subcomponent
    public interface Subcomponent extends AndroidInjector<NotesActivity> {

        @com.velrobex.yunocalendar.revamp.di.activity.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NotesActivity> {}
    }
}
