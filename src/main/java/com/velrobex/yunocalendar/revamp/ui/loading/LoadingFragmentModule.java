/*
 * Registers a Dagger subcomponent that injects LoadingDialogFragment; its builder comes from
 * AndroidInjector.Builder, and listing it in the module lets the enclosing component create it.
 */
package com.velrobex.yunocalendar.revamp.ui.loading;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = LoadingFragmentModule.LoadingFragmentSubcomponent.class)
public abstract class LoadingFragmentModule {

    /**
     * Subcomponent that injects the LoadingDialogFragment.
     */
    @Subcomponent
    public interface LoadingFragmentSubcomponent extends AndroidInjector<LoadingDialogFragment> {

        @Subcomponent.Builder
        abstract class LoadingFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<LoadingDialogFragment> {
        }

    }

}
