package com.velrobex.yunocalendar.revamp.ui.notification;

public final class NotificationFragmentInjector {

    /**
     * Sets the package-private field read by getViewModel(). It must run before the
     * fragment's onCreate.
     */
    public static void injectViewModel(NotificationDialogFragment fragment, NotificationViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}
