/*
 * Row state for a string item: the title copied into an observable text field for the layout, and
 * a click handler that reports the title and position to an optional listener.
 */
package com.velrobex.yunocalendar.revamp.ui.base.adapter;

import androidx.databinding.ObservableField;

import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;

public class StringItemViewModel {

    public final ObservableField<String> text = new ObservableField<>("");


    private final int position;

    private final String title;

    public final ItemClickListener listener;

    public StringItemViewModel(String title, int position, ItemClickListener listener) {
        this.title = title;
        this.position = position;
        this.listener = listener;
        text.set(title);
    }

    public void onClick() {
        // With no listener, the click does nothing.
        if (listener != null) {
            listener.onItemClick(title, position);
        }
    }

    /**
     * Because this extends ActionCardListener, implementers must also handle the plain no-argument
     * onClick.
     */
    public interface ItemClickListener extends ActionCardClickHandler.ActionCardListener {

        void onItemClick(String title, int position);
    }
}
