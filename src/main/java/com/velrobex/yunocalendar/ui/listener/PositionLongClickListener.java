package com.velrobex.yunocalendar.ui.listener;

import android.view.View;

/**
 * Position long item click listener
 */
public final class PositionLongClickListener implements View.OnLongClickListener {
    /**
     * Both fields are fixed when the listener is built, so a rebound row needs a new listener to
     * report its new position.
     */
    final Callback callback;
    final int position;

    public PositionLongClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // The callback's return value is passed straight back as the long-click result.
        return this.callback.onItemLongClick(this.position, v);
    }

    /**
     * Receives the long click together with the item position.
     */
    public interface Callback {
        boolean onItemLongClick(int i, View view);
    }
}
