/*
 * Registers ExhibitionListFragment with dagger.android. The nested subcomponent injects the
 * fragment using ExhibitionModule. Its builder goes into the map of injector factories keyed by
 * the fragment's class, which is where a DispatchingAndroidInjector finds it.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Holds the fragment subcomponent declaration and the binding of its injector factory.
 */
@Module(subcomponents = ExhibitionListFragmentModule.ExhibitionListFragmentSubcomponent.class)
public abstract class ExhibitionListFragmentModule {
    /**
     * The dispatching injector looks up the runtime class of the instance, so a subclass of
     * ExhibitionListFragment would find no factory under this key.
     */
    @Binds
    @IntoMap
    @ClassKey(ExhibitionListFragment.class)
    abstract AndroidInjector.Factory<?> bindExhibitionListFragmentInjectorFactory(ExhibitionListFragmentSubcomponent.Builder builder);

    // Subcomponent that injects ExhibitionListFragment
    @Subcomponent(modules = ExhibitionModule.class)
    public interface ExhibitionListFragmentSubcomponent extends AndroidInjector<ExhibitionListFragment> {
        /**
         * Dagger generates this builder. It seeds the fragment instance into the subcomponent, so
         * ExhibitionModule's providers can depend on it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ExhibitionListFragment> {
        }
    }
}
