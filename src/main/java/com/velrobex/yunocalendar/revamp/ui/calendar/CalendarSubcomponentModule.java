/*
 * Registers an AndroidInjector factory for CalendarMonthFragment in Dagger's class-keyed injector
 * map. Injecting that fragment therefore builds a subcomponent that installs CalendarModule, which
 * supplies the view model and adapters. The map entry binds to the nested abstract builder.
 */
package com.velrobex.yunocalendar.revamp.ui.calendar;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CalendarSubcomponentModule.CalendarSubcomponentBuilder.class)
public abstract class CalendarSubcomponentModule {

    @Binds @IntoMap @ClassKey(CalendarMonthFragment.class)
    abstract AndroidInjector.Factory<?> bindCalendarMonthFragmentInjector(CalendarSubcomponentBuilder.CalendarSubcomponentBaseBuilder builder);

    @Subcomponent(modules = CalendarModule.class)
    public interface CalendarSubcomponentBuilder extends AndroidInjector<CalendarMonthFragment> {
        @Subcomponent.Builder
        abstract class CalendarSubcomponentBaseBuilder extends AndroidInjector.Builder<CalendarMonthFragment> {
        }
    }
}
