package com.velrobex.yunocalendar.revamp.ui.notification;

import dagger.android.AndroidInjector;

public abstract class NotificationFragmentModule {

    /**
     * Injector for NotificationDialogFragment; its builder takes the fragment instance.
     */
    public interface Subcomponent extends AndroidInjector<NotificationDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<NotificationDialogFragment> {
        }
    }
}
