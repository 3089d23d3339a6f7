/*
 * Declares the Dagger bindings for the splash screen: a SplashViewModel built from the data source
 * and scheduler, and a ViewModelProvider.Factory that wraps that view model.
 */
package com.velrobex.yunocalendar.revamp.ui.splash;

import androidx.lifecycle.ViewModelProvider;

import com.velrobex.yunocalendar.revamp.SingleViewModelFactory;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashModule {
    /**
     * Has no scope annotation, so Dagger calls this again for each injection that needs a view
     * model.
     */
    @Provides
    SplashViewModel provideSplashViewModel(AppDataSource dataSource, SchedulerProvider provider) {
        return new SplashViewModel(dataSource, provider);
    }

    //Factory that hands out the given SplashViewModel
    @Provides
    ViewModelProvider.Factory provideViewModelFactory(SplashViewModel viewModel) {
        return new SingleViewModelFactory<>(viewModel);
    }

}
