package com.velrobex.yunocalendar.revamp.ui.schoolterms;

import dagger.android.AndroidInjector;

public abstract class SchoolTermsFragmentModule {

    /**
     * Injector for SchoolTermsFragment; its builder takes the fragment instance.
     */
    public interface Subcomponent extends AndroidInjector<SchoolTermsFragment> {
        abstract class Builder extends AndroidInjector.Builder<SchoolTermsFragment> {
        }
    }
}
