/*
 * Registers InteractiveScreensActivity with dagger.android by putting its subcomponent builder
 * into the injector-factory map under the activity's class key, so injection finds it by the
 * activity's runtime class. The subcomponent carries this screen's module and the modules for the
 * long-weekend, school-terms, calendar, cell-details and loading fragments.
 */
package com.velrobex.yunocalendar.revamp.di.activity;

import android.app.Activity;

import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.ClassKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {InteractiveScreensActivityModule.Subcomponent.class})
public abstract class InteractiveScreensActivityModule {


    // Works because AndroidInjector.Builder is itself an AndroidInjector.Factory. A second entry
    // with the same class key in one graph would be a duplicate-key error.
    @Binds
    @IntoMap
    @ClassKey(InteractiveScreensActivity.class)
    abstract AndroidInjector.Factory<?> bindInteractiveScreensActivityInjectorFactory(Subcomponent.Builder builder);

    @dagger.Subcomponent(modules = {com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensModule.class, com.velrobex.yunocalendar.revamp.ui.longweekend.LongWeekendFragmentModule.class, com.velrobex.yunocalendar.revamp.ui.schoolterms.SchoolTermsFragmentModule.class, com.velrobex.yunocalendar.revamp.ui.calendar.CalendarSubcomponentModule.class, com.velrobex.yunocalendar.revamp.ui.celldetails2.CellDetailsFragmentModule.class, com.velrobex.yunocalendar.revamp.ui.loading.LoadingFragmentModule.class})
    public interface Subcomponent extends AndroidInjector<InteractiveScreensActivity> {

        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<InteractiveScreensActivity> {}
    }
}
