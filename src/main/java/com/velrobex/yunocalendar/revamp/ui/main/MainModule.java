/*
 * Dagger module for the main screen. It builds MainViewModel from the app data source and
 * scheduler, then wraps it in the ViewModelProvider.Factory that MainActivity receives. Through
 * includes it also pulls in the five fragment modules, so their subcomponent bindings join the
 * same graph as MainActivity.
 */
package com.velrobex.yunocalendar.revamp.ui.main;

import androidx.lifecycle.ViewModelProvider;

import com.velrobex.yunocalendar.revamp.SingleViewModelFactory;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.Module;
import dagger.Provides;

/**
 * MainModule provides the ViewModel and its factory for MainActivity.
 */
@Module(includes = {com.velrobex.yunocalendar.revamp.ui.main.home.MainHomeFragmentModule.class, com.velrobex.yunocalendar.revamp.ui.main.yearactionitems.YearActionFragmentModule.class,
        com.velrobex.yunocalendar.revamp.ui.main.yearaction.YearActionFragmentModule.class, com.velrobex.yunocalendar.revamp.ui.main.yeargallery.YearGalleryFragmentModule.class,
        com.velrobex.yunocalendar.revamp.ui.main.yeargallery.items.YearGalleryItemsFragmentModule.class})
public class MainModule {

    // Hands the injected MainViewModel to a SingleViewModelFactory, so the factory serves that one
    // instance rather than constructing its own.
    @Provides
    ViewModelProvider.Factory provideViewModelFactory(MainViewModel mainViewModel) {
        return new SingleViewModelFactory<>(mainViewModel);
    }

    // No scope annotation is present, so each request for MainViewModel runs this method and gets
    // a new instance.
    @Provides
    MainViewModel provideMainViewModel(AppDataSource appDataSource, SchedulerProvider schedulerProvider) {
        return new MainViewModel(appDataSource, schedulerProvider);
    }

}
