/*
 * Dagger module for the holiday screen. It builds a HolidayViewModel from the data source and
 * scheduler provider, and a ViewModelProvider.Factory that hands out that one model through
 * SingleViewModelFactory.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday;

import androidx.lifecycle.ViewModelProvider;

import com.velrobex.yunocalendar.revamp.SingleViewModelFactory;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class HolidayModule {
    @Provides
    ViewModelProvider.Factory provideViewModelFactory(HolidayViewModel viewModel) {
        return new SingleViewModelFactory<>(viewModel);
    }

    @Provides
    HolidayViewModel provideHolidayViewModel(AppDataSource dataManager, SchedulerProvider schedulerProvider) {
        return new HolidayViewModel(dataManager, schedulerProvider);
    }
}
