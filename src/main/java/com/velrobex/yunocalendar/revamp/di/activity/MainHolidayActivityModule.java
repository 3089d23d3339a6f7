/*
 * Registers MainHolidayActivity with dagger.android by binding its subcomponent builder into the
 * injector-factory map under that activity's class key. Its subcomponent brings the holiday screen
 * module, the holiday list fragment module and the cell-details fragment module.
 */
package com.velrobex.yunocalendar.revamp.di.activity;

import android.app.Activity;

import com.velrobex.yunocalendar.revamp.ui.holiday.MainHolidayActivity;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.ClassKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {MainHolidayActivityModule.Subcomponent.class})
public abstract class MainHolidayActivityModule {


    // The key must match the activity's runtime class, or injection for MainHolidayActivity finds
    // no factory.
    @Binds
    @IntoMap
    @ClassKey(MainHolidayActivity.class)
    abstract AndroidInjector.Factory<?> bindMainHolidayActivityInjectorFactory(Subcomponent.Builder builder);

    @dagger.Subcomponent(modules = {com.velrobex.yunocalendar.revamp.ui.holiday.HolidayModule.class, com.velrobex.yunocalendar.revamp.ui.holiday.list.HolidayFragmentModule.class, com.velrobex.yunocalendar.revamp.ui.celldetails2.CellDetailsFragmentModule.class})
    public interface Subcomponent extends AndroidInjector<MainHolidayActivity> {

        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MainHolidayActivity> {}
    }
}
