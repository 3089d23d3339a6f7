package com.velrobex.yunocalendar.revamp.ui.main.yearactionitems;

public final class YearActionFragmentInjector {
    /**
     * Writes the field directly, so it must run before the fragment calls injectDependencies.
     */
    public static void injectPresenter(YearActionItemsFragment instance, YearActionPresenter presenter) {
        instance.presenter = presenter;
    }
}
