/*
 * Feeds a RecyclerView with gallery items, with an action card shown alone when the list is null
 * or empty, and an optional progress footer after the last item. getItemCount, getItemViewType and
 * onBindViewHolder each apply the same three-way choice, so they must stay in step when the rules
 * change. Holders never see the outside listener directly; they get itemListener, which forwards
 * to whatever setListener last stored.
 */
package com.velrobex.yunocalendar.revamp.ui.main.gallery.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.yunocalendar.model.GalleryItem;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardHolder;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.revamp.ui.cellview.ProgressHolder;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    boolean showFooter = false;
    ArrayList<GalleryItem> items;
    private GalleryItemViewModel.ItemClickListener listener;

    /**
     * Fixed forwarding listener handed to every gallery holder when it is created. It reads the
     * listener field on each click, so setListener may be called before or after holders exist,
     * and clicks are dropped while that field is null.
     */
    protected GalleryItemViewModel.ItemClickListener itemListener = new GalleryItemViewModel.ItemClickListener() {
        @Override
        public void onClick() {
            if (listener != null) {
                listener.onClick();
            }
        }

        @Override
        public void onItemClick(GalleryItem item, int position) {
            if (listener != null) {
                listener.onItemClick(item, position);
            }
        }
    };

    /**
     * Action card taps are routed through itemListener, so they reach the outside listener's
     * onClick.
     */
    protected ActionCardClickHandler.ActionCardListener actionListener = new ActionCardClickHandler.ActionCardListener() {
        @Override
        public void onClick() {
            itemListener.onClick();
        }
    };

    public GalleryAdapter(ArrayList<GalleryItem> items) {
        this.items = items;
    }

    public void setListener(GalleryItemViewModel.ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    // View types: 0 = action card when there are no items, 1 = gallery item, 2 = progress footer
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return GalleryViewHolder.create(parent, itemListener);
            case 2:
                return ProgressHolder.create(parent);
            default:
                return ActionCardHolder.create(parent, actionListener);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (items == null || items.isEmpty()) {
            holder.bind(position, null); //0
        } else if (showFooter && (position > (items.size() - 1))) {
            holder.bind(position, null); //2
        } else {
            holder.bind(position, items.get(position)); //1
        }
    }

    @Override
    public int getItemCount() {
        // With 3 items this returns 3, or 4 when showFooter is set. A null or empty list still
        // returns 1, for the action card.
        if (items == null || items.isEmpty()) {
            return 1;
        } else {
            if (showFooter) {
                return items.size() + 1;
            } else {
                return items.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.isEmpty()) {
            return 0;
        } else if (showFooter && (position == items.size())) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Replaces rather than appends: clear() empties the list and hides the footer first, then the
     * whole view is refreshed. Items go into the same list object that was given to the
     * constructor.
     */
    public void addItems(List<GalleryItem> list) {
        clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView itself, so callers other than addItems must do so.
     */
    public void clear() {
        showFooter = false;
        items.clear();
    }

}
