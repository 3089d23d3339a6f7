/*
 * Per-row data-binding state for one gallery item: an observable thumbnail resource and title,
 * plus a click entry point that reports the item and its row position to the listener.
 */
package com.velrobex.yunocalendar.revamp.ui.main.gallery.adapter;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.model.GalleryItem;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;

public class GalleryItemViewModel {
    public final ItemClickListener listener;
    public final ObservableInt thumbnail;
    public final ObservableField<String> title;
    private final GalleryItem item;
    private final int position;

    public GalleryItemViewModel(GalleryItem item, int position, ItemClickListener listener) {
        this.item = item;
        this.position = position;
        this.listener = listener;
        // Every item starts with the same thumbnail drawable; only the title varies.
        this.thumbnail = new ObservableInt(R.drawable.thumb_calendar_1);
        // item must be non-null, because its display text is read during construction.
        this.title = new ObservableField<>(item.getDisplayText());
    }

    /**
     * Reports the position captured at bind time, not a position looked up at click time.
     */
    public void onClick() {
        listener.onItemClick(item, position);
    }


    public interface ItemClickListener extends ActionCardClickHandler.ActionCardListener {
        void onItemClick(GalleryItem item, int position);
    }
}
