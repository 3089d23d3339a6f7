/*
 * Registers NotesActivity with dagger.android by binding its subcomponent builder into the
 * injector-factory map under NotesActivity's class key; the subcomponent adds only NotesModule.
 */
package com.velrobex.yunocalendar.revamp.di.activity;

import android.app.Activity;

import com.velrobex.yunocalendar.revamp.ui.notes.NotesActivity;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.ClassKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {NotesActivityModule.Subcomponent.class})
public abstract class NotesActivityModule {


    // Relies on AndroidInjector.Builder also being an AndroidInjector.Factory, so @Binds can
    // expose the builder directly.
    @Binds
    @IntoMap
    @ClassKey(NotesActivity.class)
    abstract AndroidInjector.Factory<?> bindNotesActivityInjectorFactory(Subcomponent.Builder builder);

    @dagger.Subcomponent(modules = {com.velrobex.yunocalendar.revamp.ui.notes.NotesModule.class})
    public interface Subcomponent extends AndroidInjector<NotesActivity> {

        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NotesActivity> {}
    }
}
