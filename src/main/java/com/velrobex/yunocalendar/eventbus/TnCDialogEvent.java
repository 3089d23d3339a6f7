/*
 * Immutable message with one boolean, set at construction and returned by isHasAccepted.
 */
package com.velrobex.yunocalendar.eventbus;

public class TnCDialogEvent {
    private final boolean hasAccepted;

    public TnCDialogEvent(boolean hasAccepted) {
        this.hasAccepted = hasAccepted;
    }

    public boolean isHasAccepted() {
        return hasAccepted;
    }
}
