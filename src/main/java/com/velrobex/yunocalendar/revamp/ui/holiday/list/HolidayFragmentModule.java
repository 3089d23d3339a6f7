/*
 * Registers HolidayFragment for Dagger's Android injection. The map entry keyed by
 * HolidayFragment.class points to a subcomponent builder, and that subcomponent installs
 * HolidayModule to supply the fragment's view model, adapter and layout manager.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday.list;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HolidayFragmentModule.HolidayFragmentSubcomponent.class)
public abstract class HolidayFragmentModule {

    @Binds @IntoMap @ClassKey(HolidayFragment.class)
    abstract AndroidInjector.Factory<?> bindHolidayFragmentInjector(HolidayFragmentSubcomponent.HolidayFragmentSubcomponentBuilder builder);

    @Subcomponent(modules = HolidayModule.class)
    public interface HolidayFragmentSubcomponent extends AndroidInjector<HolidayFragment> {

        @Subcomponent.Builder
        abstract class HolidayFragmentSubcomponentBuilder extends AndroidInjector.Builder<HolidayFragment> {}
    }

}
