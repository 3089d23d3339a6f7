package com.velrobex.yunocalendar.revamp.ui.schoolterms;

public final class SchoolTermsFragmentInjector {

    /**
     * Sets the package-private field read by getViewModel(). It must run before the
     * fragment's onCreate.
     */
    public static void injectViewModel(SchoolTermsFragment fragment, SchoolTermsViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}
