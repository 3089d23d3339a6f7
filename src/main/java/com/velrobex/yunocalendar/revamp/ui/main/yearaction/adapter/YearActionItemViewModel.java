/*
 * Bindable state for one action cell: picks an icon from the item's type, exposes its display
 * text, and forwards clicks with the item and position captured at construction.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearaction.adapter;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.model.MainScreenActionItem;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;

public class YearActionItemViewModel {
    public final ObservableInt iconRes;
    public final ObservableField<String> title;

    public final YearActionItemListener listener;
    private final MainScreenActionItem item;
    private final int position;


    public YearActionItemViewModel(MainScreenActionItem item, int position, YearActionItemListener listener) {
        this.item = item;
        this.position = position;
        this.listener = listener;
        // Type 1 and any unlisted type use the calendar thumbnail, 2 or 3 the long-weekend one,
        // and 4 the school one; for example, type 3 gives thumb_long_weekend. The item must be
        // non-null since it is read here.
        if(item.getType() == 1){
            iconRes = new ObservableInt(R.drawable.thumb_calendar_1);
        }else if(item.getType() == 2 || item.getType() == 3){
            iconRes = new ObservableInt(R.drawable.thumb_long_weekend);
        }else if(item.getType() == 4){
            iconRes = new ObservableInt(R.drawable.thumb_school);
        }else{
            iconRes = new ObservableInt(R.drawable.thumb_calendar_1);
        }
        this.title = new ObservableField<>(item.getDisplayText());
    }



    public void onClick() {
        listener.onItemClick(item, position);
    }

    /**
     * Adds an item click to the card listener's plain onClick, so one listener serves both the
     * action cells and the empty card.
     */
    public interface YearActionItemListener extends ActionCardClickHandler.ActionCardListener {
        void onItemClick(MainScreenActionItem item, int position);
    }
}
