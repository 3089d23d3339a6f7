package com.velrobex.yunocalendar.revamp.ui.main.yearactionitems;

public abstract class YearActionFragmentModule {

    /**
     * Subcomponent that injects YearActionItemsFragment. Its builder adds no members.
     */
    public interface YearActionFragmentSubcomponent extends dagger.android.b_2<YearActionItemsFragment> {
        public abstract class Builder extends dagger.android.b_2.a_2<YearActionItemsFragment> {
        }
    }

}
