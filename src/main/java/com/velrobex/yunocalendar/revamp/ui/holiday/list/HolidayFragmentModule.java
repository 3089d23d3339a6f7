package com.velrobex.yunocalendar.revamp.ui.holiday.list;

import dagger.android.AndroidInjector;

public abstract class HolidayFragmentModule {

    /**
     * Dagger-android subcomponent that injects a HolidayFragment instance.
     */
    public interface HolidayFragmentSubcomponent extends AndroidInjector<HolidayFragment> {

        abstract class HolidayFragmentSubcomponentBuilder extends AndroidInjector.Builder<HolidayFragment> {}
    }

}
