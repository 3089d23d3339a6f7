/*
 * Immutable message with one flag; isShow returns the value passed at construction.
 */
package com.velrobex.yunocalendar.eventbus;

public class ShowHideZoomMenuItem {
    private final boolean show;

    public ShowHideZoomMenuItem(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
