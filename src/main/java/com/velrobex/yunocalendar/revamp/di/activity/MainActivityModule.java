/*
 * Registers MainActivity with dagger.android by putting its subcomponent builder into the
 * injector-factory map under MainActivity's class key. The subcomponent pulls in the main screen's
 * module and the modules for the notification, home, calendar, cell-details, year-action,
 * year-gallery, gallery-item, more-info and exhibition fragments.
 */
package com.velrobex.yunocalendar.revamp.di.activity;

import android.app.Activity;

import com.velrobex.yunocalendar.revamp.ui.main.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.ClassKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {MainActivityModule.Subcomponent.class})
public abstract class MainActivityModule {


    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindMainActivityInjectorFactory(Subcomponent.Builder builder);

    // Bindings from these modules live only in MainActivity's subcomponent.
    // CellDetailsFragmentModule is also listed separately by the holiday and interactive-screen
    // activity modules.
    @dagger.Subcomponent(modules = {com.velrobex.yunocalendar.revamp.ui.main.MainModule.class, com.velrobex.yunocalendar.revamp.ui.notification.NotificationFragmentModule.class, com.velrobex.yunocalendar.revamp.ui.main.home.MainHomeFragmentModule.class, com.velrobex.yunocalendar.revamp.ui.calendar.CalendarSubcomponentModule.class, com.velrobex.yunocalendar.revamp.ui.celldetails2.CellDetailsFragmentModule.class, com.velrobex.yunocalendar.revamp.ui.main.yearactionitems.YearActionFragmentModule.class, com.velrobex.yunocalendar.revamp.ui.main.yeargallery.YearGalleryFragmentModule.class, com.velrobex.yunocalendar.revamp.ui.main.yeargallery.items.YearGalleryItemsFragmentModule.class, com.velrobex.yunocalendar.revamp.ui.moreinfo.MoreInfoFragmentBindingModule.class, com.velrobex.yunocalendar.revamp.ui.exhibition.ExhibitionListFragmentModule.class})
    public interface Subcomponent extends AndroidInjector<MainActivity> {

        @dagger.Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
    }
}
