/*
 * Static setters that place the view model, adapter and layout manager straight into the
 * fragment's package-private fields, so injection code can fill them without a constructor or
 * setters on the fragment.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearaction;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velrobex.yunocalendar.revamp.ui.main.yearaction.adapter.YearActionAdapter;

public final class YearActionFragmentInjector {
    public static void injectViewModel(YearActionFragment instance, YearActionViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectAdapter(YearActionFragment instance, YearActionAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectLayoutManager(YearActionFragment instance, GridLayoutManager layoutManager) {
        instance.layoutManager = layoutManager;
    }
}
