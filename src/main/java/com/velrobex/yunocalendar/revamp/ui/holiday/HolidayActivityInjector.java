package com.velrobex.yunocalendar.revamp.ui.holiday;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the activity's injected fields directly. Both must be set before getViewModel first runs,
 * because it uses viewModelFactory.
 */
public final class HolidayActivityInjector {
    public static void injectFragmentInjector(MainHolidayActivity activity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        activity.fragmentInjector = fragmentInjector;
    }

    public static void injectViewModelFactory(MainHolidayActivity activity, ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
