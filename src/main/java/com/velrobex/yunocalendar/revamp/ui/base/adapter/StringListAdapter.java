/*
 * RecyclerView adapter over a mutable list of strings. Every position reports view type 1 and is
 * bound to a StringItemViewHolder. Holder clicks pass through internal forwarders to whichever
 * listener was last given to setItemListener, so that listener can change after holders exist.
 * refreshItems replaces the contents in place and redraws every row.
 */
package com.velrobex.yunocalendar.revamp.ui.base.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardHolder;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.revamp.ui.cellview.ProgressHolder;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter {
    ArrayList<String> items;

    boolean loadingComplete = false;
    private StringItemViewModel.ItemClickListener itemListener;

    /**
     * Holders keep this fixed forwarder rather than the outside listener, so setting or replacing
     * itemListener later needs no rebinding, and a null itemListener just swallows clicks.
     */
    protected StringItemViewModel.ItemClickListener clickListener = new StringItemViewModel.ItemClickListener() {
        @Override
        public void onClick() {
            if (itemListener != null) {
                itemListener.onClick();
            }
        }

        @Override
        public void onItemClick(String movie, int position) {
            if (itemListener != null) {
                itemListener.onItemClick(movie, position);
            }
        }
    };
    /**
     * Action cards report only the plain click, which goes through clickListener on to
     * itemListener.onClick.
     */
    protected ActionCardClickHandler.ActionCardListener itemCallback = new ActionCardClickHandler.ActionCardListener() {
        @Override
        public void onClick() {
            clickListener.onClick();
        }
    };

    public StringListAdapter(ArrayList<String> items) {
        this.items = items;
    }

    public void setItemListener(StringItemViewModel.ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder having come from createItemViewHolder.
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    // 1: string item, 2: progress row, anything else: action card
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                holder = StringItemViewHolder.create(parent, clickListener);
                break;
            case 2:
                holder = ProgressHolder.create(parent);
                break;
            default:
                holder = ActionCardHolder.create(parent, itemCallback);
                break;
        }
        return (BaseViewHolder) holder;
    }

    public void bindItemViewHolder(BaseViewHolder<String> holder, int position) {
        // position indexes the list directly, so it must be below getItemCount.
        holder.bind(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, but refreshItems and clear both require the list to
        // exist.
        return items == null ? 0 : items.size();
    }

    public void refreshItems(List<String> items) {
        // Clearing first makes this a replacement: a list of 3 refreshed with 2 strings ends up
        // with exactly those 2. The strings are copied into the list given to the constructor, so
        // the caller's reference to that list changes too.
        clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        // clear does not notify RecyclerView. Callers other than refreshItems must call a notify
        // method themselves.
        loadingComplete = false;
        items.clear();
    }
}
