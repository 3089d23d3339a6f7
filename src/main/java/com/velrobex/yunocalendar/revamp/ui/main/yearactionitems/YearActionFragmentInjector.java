package com.velrobex.yunocalendar.revamp.ui.main.yearactionitems;

public final class YearActionFragmentInjector {
    /**
     * Writes the field directly, so it must run before the fragment calls getViewModel.
     */
    public static void injectPresenter(YearActionItemsFragment instance, YearActionPresenter presenter) {
        instance.presenter = presenter;
    }
}
