package com.velrobex.yunocalendar.ui.listener;

import android.view.View;

/**
 * Position item click listener
 */
public final class PositionClickListener implements View.OnClickListener {
    /**
     * Both fields are fixed when the listener is built, so a rebound row needs a new listener to
     * report its new position.
     */
    final Callback callback;
    final int position;

    public PositionClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.callback.onItemClick(this.position, v);
    }

    /**
     * Receives the click together with the item position.
     */
    public interface Callback {
        void onItemClick(int i, View view);
    }
}
