package com.velrobex.yunocalendar.revamp.ui.main.yearaction;

import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent and builder types used to inject a YearActionFragment.
 */
public abstract class YearActionFragmentModule {
    public interface YearActionFragmentSubcomponent extends AndroidInjector<YearActionFragment> {

        abstract class YearActionFragmentSubcomponentBuilder extends AndroidInjector.Builder<YearActionFragment> {
        }
    }
}
