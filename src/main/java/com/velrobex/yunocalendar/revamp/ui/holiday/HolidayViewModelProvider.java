/*
 * Dagger Factory for the screen's ViewModelProvider.Factory. Each get takes a HolidayViewModel
 * from viewModelProvider and has HolidayModule wrap it, so the returned factory hands out that one
 * model.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HolidayViewModelProvider implements Factory<ViewModelProvider.Factory> {
    private HolidayModule module;

    private Provider<HolidayViewModel> viewModelProvider;

    public HolidayViewModelProvider(HolidayModule module, Provider<HolidayViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        return provide();
    }

    public ViewModelProvider.Factory provide() {
        return provideFromProvider(module, viewModelProvider);
    }

    public static ViewModelProvider.Factory provideFromProvider(HolidayModule module,
                                                                Provider<HolidayViewModel> viewModelProvider) {
        return provideFactory(module, viewModelProvider.get());
    }

    public static ViewModelProvider.Factory provideFactory(HolidayModule module,
                                                           HolidayViewModel viewModel) {
        // If the module returns a null factory, a NullPointerException with this message is thrown
        // rather than the null being returned.
        return Preconditions.checkNotNull(module.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
