/*
 * Assigns the exhibition list fragment's layout manager, adapter and view model fields directly,
 * with one static setter per field, so an injection framework can fill them after the fragment
 * exists.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrobex.yunocalendar.revamp.ui.exhibition.adapter.ExhibitionAdapter;

/**
 * Injects layout manager, adapter and view model into {@link ExhibitionListFragment}
 */

public final class ExhibitionListFragmentMembersInjector {

    /**
     * Each setter overwrites its field without checks, so the calls can come in any order.
     */
    public static void injectLayoutManager(ExhibitionListFragment instance, LinearLayoutManager layoutManager) {
        instance.layoutManager = layoutManager;
    }

    public static void injectAdapter(ExhibitionListFragment instance, ExhibitionAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectViewModel(ExhibitionListFragment instance, ExhibitionViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
