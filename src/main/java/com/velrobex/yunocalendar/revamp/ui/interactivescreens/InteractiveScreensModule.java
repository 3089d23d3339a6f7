/*
 * Dagger module that builds an InteractiveScreensPresenter from the data source and scheduler
 * provider. It then wraps that presenter in a SingleViewModelFactory, which is exposed as the
 * screen's ViewModelProvider.Factory.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens;

import androidx.lifecycle.ViewModelProvider;

import dagger.Module;
import dagger.Provides;

import com.velrobex.yunocalendar.revamp.SingleViewModelFactory;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

@Module
public class InteractiveScreensModule {

    @Provides InteractiveScreensPresenter providePresenter(AppDataSource dataSource,
                                                 SchedulerProvider schedulerProvider){
        return new InteractiveScreensPresenter(dataSource,schedulerProvider);
    }

    /**
     * Neither provider here carries a scope annotation, so Dagger builds a new presenter, and a
     * new factory around it, each time one is requested.
     */
    @Provides ViewModelProvider.Factory provideViewModelFactory(InteractiveScreensPresenter loginViewModel){
        return new SingleViewModelFactory<InteractiveScreensPresenter>(loginViewModel);
    }
}
