/*
 * Registers MoreInfoFragment in a class-keyed map of injector factories, backed by a subcomponent
 * that uses MoreInfoFragmentModule. The fragment's injected presenter and layout manager therefore
 * come from that module.
 */
package com.velrobex.yunocalendar.revamp.ui.moreinfo;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MoreInfoFragmentBindingModule.MoreInfoFragmentSubcomponent.class)
public abstract class MoreInfoFragmentBindingModule {
    @Binds
    @IntoMap
    @ClassKey(MoreInfoFragment.class)
    abstract AndroidInjector.Factory<?> bindMoreInfoFragmentInjectorFactory(MoreInfoFragmentSubcomponent.Builder builder);


    /**
     * Injects one MoreInfoFragment; its builder is the factory bound into the map above.
     */
    @Subcomponent(modules = MoreInfoFragmentModule.class)
    public interface MoreInfoFragmentSubcomponent extends AndroidInjector<MoreInfoFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MoreInfoFragment> {
        }
    }
}
