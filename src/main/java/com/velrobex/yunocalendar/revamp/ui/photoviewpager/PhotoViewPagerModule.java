package com.velrobex.yunocalendar.revamp.ui.photoviewpager;

import androidx.lifecycle.ViewModelProvider;

import com.velrobex.yunocalendar.revamp.SingleViewModelFactory;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

public class PhotoViewPagerModule {

    ViewModelProvider.Factory provideViewModelFactory(PhotoViewModel viewModel) {
        return new SingleViewModelFactory<>(viewModel);
    }

    PhotoViewModel providePhotoViewModel(AppDataSource dataRepository, SchedulerProvider useCase) {
        return new PhotoViewModel(dataRepository, useCase);
    }

}
