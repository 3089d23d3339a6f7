/*
 * Registers a subcomponent that injects CalCellDetailsDialogFragment. It is entered in Dagger's
 * class-keyed map of AndroidInjector factories, and it installs CellDetailsModule, which supplies
 * the fragment's view model and adapters.
 */
package com.velrobex.yunocalendar.revamp.ui.celldetails2;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module( subcomponents =
        CellDetailsFragmentModule.CellDetailsFragmentSubcomponent.class )
public abstract class CellDetailsFragmentModule {

    /**
     * Keying the subcomponent's Builder by the fragment class lets the Android injector pick this
     * factory when it is handed that fragment.
     */
    @Binds @IntoMap @ClassKey(CalCellDetailsDialogFragment.class)
    abstract AndroidInjector.Factory<?> bindCellDetailsInjector(CellDetailsFragmentSubcomponent.Builder builder);

    @Subcomponent(modules = CellDetailsModule.class)
    public interface CellDetailsFragmentSubcomponent extends AndroidInjector<CalCellDetailsDialogFragment> {

        @Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<CalCellDetailsDialogFragment> {
        }
    }
}
