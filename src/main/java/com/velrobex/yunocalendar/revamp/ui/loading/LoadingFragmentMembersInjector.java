package com.velrobex.yunocalendar.revamp.ui.loading;

/**
 * Injects the view model into the LoadingDialogFragment.
 */
public final class LoadingFragmentMembersInjector {

    /**
     * Assigns the package-private field directly, so viewModel must stay non-private.
     */
    public static void injectViewModel(LoadingDialogFragment instance, LoadingViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
