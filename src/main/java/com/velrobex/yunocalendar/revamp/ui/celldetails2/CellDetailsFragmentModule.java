package com.velrobex.yunocalendar.revamp.ui.celldetails2;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registers the subcomponent that injects CalCellDetailsDialogFragment, with CellDetailsModule
 * supplying its view model and adapters.
 */
@Module( subcomponents =
        CellDetailsFragmentModule.CellDetailsFragmentSubcomponent.class )
public abstract class CellDetailsFragmentModule {

    @Subcomponent(modules = CellDetailsModule.class)
    public interface CellDetailsFragmentSubcomponent extends AndroidInjector<CalCellDetailsDialogFragment> {

        @Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<CalCellDetailsDialogFragment> {
        }
    }
}
