/*
 * Tells Dagger how to make a PhotoViewModel from a data source and a scheduler. It also provides a
 * ViewModelProvider.Factory that wraps that single instance in a SingleViewModelFactory for the
 * activity's getViewModel.
 */
package com.velrobex.yunocalendar.revamp.ui.photoviewpager;

import androidx.lifecycle.ViewModelProvider;

import com.velrobex.yunocalendar.revamp.SingleViewModelFactory;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class PhotoViewPagerModule {

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(PhotoViewModel viewModel) {
        return new SingleViewModelFactory<>(viewModel);
    }

    @Provides
    PhotoViewModel providePhotoViewModel(AppDataSource dataRepository, SchedulerProvider useCase) {
        return new PhotoViewModel(dataRepository, useCase);
    }

}
