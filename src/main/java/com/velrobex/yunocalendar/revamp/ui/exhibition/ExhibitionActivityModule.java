package com.velrobex.yunocalendar.revamp.ui.exhibition;

import dagger.android.AndroidInjector;

/**
 * Only holds the fragment subcomponent declaration and has no members of its own.
 */
public abstract class ExhibitionActivityModule {
    // Subcomponent that injects ExhibitionListFragment
    public interface ExhibitionListFragmentSubcomponent extends AndroidInjector<ExhibitionListFragment> {
        abstract class Builder extends AndroidInjector.Builder<ExhibitionListFragment> {
        }
    }
}
