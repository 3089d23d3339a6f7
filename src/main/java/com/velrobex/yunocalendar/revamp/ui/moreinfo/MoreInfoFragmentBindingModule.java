package com.velrobex.yunocalendar.revamp.ui.moreinfo;

import dagger.android.AndroidInjector;

public abstract class MoreInfoFragmentBindingModule {

    /**
     * Subcomponent that injects one MoreInfoFragment; its Builder is seeded with that fragment
     * instance.
     */
    public interface MoreInfoFragmentSubcomponent extends AndroidInjector<MoreInfoFragment> {
        abstract class Builder extends AndroidInjector.Builder<MoreInfoFragment> {
        }
    }
}
