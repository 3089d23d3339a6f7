/*
 * RecyclerView adapter for the year grid with three row kinds: action items, a trailing progress
 * row and a single empty card. getItemCount and getItemViewType derive the kinds from the list and
 * showFooter, createHolder picks the holder, and bindItem passes the matching item or null. Clicks
 * from every holder go through the internal listeners to the one set by setItemListener.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearaction.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.yunocalendar.model.MainScreenActionItem;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardHolder;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.revamp.ui.cellview.ProgressHolder;

import java.util.ArrayList;
import java.util.List;

public class YearActionAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The constructor keeps the passed list itself, and addItems clears and refills it in place.
     */
    ArrayList<MainScreenActionItem> items;
    boolean showFooter = false;
    private YearActionItemViewModel.YearActionItemListener clickListener;

    /**
     * Forwards to clickListener and drops the event while none is set, so holders can exist before
     * setItemListener is called.
     */
    protected YearActionItemViewModel.YearActionItemListener itemListener = new YearActionItemViewModel.YearActionItemListener() {
        @Override
        public void onItemClick(MainScreenActionItem item, int position) {
            if(clickListener != null){
                clickListener.onItemClick(item, position);
            }
        }

        @Override
        public void onClick() {
            if(clickListener != null){
                clickListener.onClick();
            }
        }
    };

    /**
     * Empty-card clicks are routed to itemListener.onClick, ending at the same external onClick.
     */
    protected ActionCardClickHandler.ActionCardListener footerListener = new ActionCardClickHandler.ActionCardListener() {
        @Override
        public void onClick() {
            itemListener.onClick();
        }
    };




    public YearActionAdapter(ArrayList<MainScreenActionItem> items){
        this.items = items;
    }

    public void setItemListener(YearActionItemViewModel.YearActionItemListener listener){
        this.clickListener = listener;
    }



    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * View type 1 creates an action cell, 2 the progress row, and 0 or any other value the empty
     * card.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return YearActionViewHolder.create(parent, itemListener);
            case 2:
                return ProgressHolder.create(parent);
            case 0:
            default:
                return ActionCardHolder.create(parent, footerListener);
        }
    }

    public void bindItem(BaseViewHolder<MainScreenActionItem> viewHolder, int position) {
        if (items != null && !items.isEmpty()) {
            // Example: with five items and showFooter on, position 5 is past index 4 and is bound
            // with null as the progress row.
            if(showFooter && position > items.size()-1){
                viewHolder.bind(position, null);
            }else{
                viewHolder.bind(position, items.get(position));
            }
        }else{
            // The empty card is bound with null.
            viewHolder.bind(position, null);
        }
    }

    @Override
    public int getItemCount() {
        // Example: five items give 5, or 6 with showFooter on; a null or empty list gives 1.
        if (items != null && !items.isEmpty()){
            return showFooter ? items.size() + 1 : items.size();
        }
        return 1; //One is for empty
    }

    @Override
    public int getItemViewType(int position) {
        // These checks must stay in step with getItemCount and bindItem, or a position could get a
        // holder that cannot show its data.
        if (items != null && !items.isEmpty()) {
            if(showFooter && position == items.size()){
                return 2;
            }else{
                return 1; //Main element
            }
        }
        return 0; //Empty card
    }

    public void addItems(List<MainScreenActionItem> items) {
        //Reset items first
        clearItems();
        // clearItems does not notify, so this single notifyDataSetChanged covers both the clear
        // and the add.
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    public void clearItems() {
        showFooter = false;
        items.clear();
    }
}
