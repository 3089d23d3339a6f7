/*
 * Backs the action row. The constructor makes exactly one of the two buttons visible, and the two
 * click methods forward to an ActionListener.
 */
package com.velrobex.yunocalendar.revamp.ui.eventlist;

import androidx.databinding.ObservableBoolean;

public class ActionViewModel {
    private ActionListener listener;
    public ObservableBoolean primaryVisible = new ObservableBoolean(false);
    public ObservableBoolean secondaryVisible = new ObservableBoolean(false);

    public ActionViewModel(ActionListener listener, boolean showPrimary) {
        this.listener = listener;
        // true shows only the primary button and false shows only the secondary one.
        if (showPrimary) {
            primaryVisible.set(true);
            secondaryVisible.set(false);
        } else {
            primaryVisible.set(false);
            secondaryVisible.set(true);
        }

    }

    public void onPrimaryClicked() {
        // The listener is used without a null check, so it must be set.
        listener.onPrimaryClicked();
    }

    public void onSecondaryClicked() {
        listener.onSecondaryClicked();
    }

    public interface ActionListener {
        void onPrimaryClicked();
        void onSecondaryClicked();
    }
}
