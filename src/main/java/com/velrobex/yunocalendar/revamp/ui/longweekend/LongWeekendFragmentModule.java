package com.velrobex.yunocalendar.revamp.ui.longweekend;

import dagger.android.b_2;

public abstract class LongWeekendFragmentModule {

    /**
     * Subcomponent type for LongWeekendFragment. Its builder adds no members of its own.
     */
    public interface LongWeekendFragmentSubcomponent extends b_2<LongWeekendFragment> {
        abstract class LongWeekendFragmentSubcomponentBuilder extends b_2.a_2<LongWeekendFragment> {

        }
    }
}
