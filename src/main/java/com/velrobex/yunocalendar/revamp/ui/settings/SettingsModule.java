/*
 * Dagger module for settings. It constructs a SettingsViewModel from the data source and scheduler
 * provider, then wraps that instance in a SingleViewModelFactory that is injected into the
 * activity as its ViewModelProvider.Factory.
 */
package com.velrobex.yunocalendar.revamp.ui.settings;

import androidx.lifecycle.ViewModelProvider;

import com.velrobex.yunocalendar.revamp.SingleViewModelFactory;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingsModule {


    @Provides
    ViewModelProvider.Factory provideViewModelFactory(SettingsViewModel viewModel){
        return new SingleViewModelFactory<SettingsViewModel>(viewModel);
    }

    @Provides
    SettingsViewModel provideSettingsViewModel(AppDataSource dataSource, SchedulerProvider schedulerProvider){
        return new SettingsViewModel(dataSource, schedulerProvider);
    }

}
