/*
 * RecyclerView adapter that shows a list of exhibitions, creating a data-bound row holder per item
 * and routing row clicks to one replaceable listener. Holders receive the adapter's delegate
 * listeners when they are created, and the delegates forward to whatever listener is current, so
 * setListener takes effect for rows already on screen. The item list passed to the constructor is
 * the same one that clearItems and appendItems empty and refill.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.yunocalendar.revamp.data.model.Exhibition;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardHolder;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.revamp.ui.cellview.ProgressHolder;

import java.util.ArrayList;
import java.util.List;

public class ExhibitionAdapter extends RecyclerView.Adapter {
    boolean hasMore = false;
    ArrayList<Exhibition> items;
    String language;
    private ExhibitionItemViewModel.ItemClickListener listener;
    /**
     * Null-safe forwarder: clicks that arrive before setListener, or after the listener is set to
     * null, are dropped.
     */
    protected ExhibitionItemViewModel.ItemClickListener clickDelegate = new ExhibitionItemViewModel.ItemClickListener() {
        @Override
        public void onClick() {
            if (listener != null) {
                listener.onClick();
            }
        }

        @Override
        public void onItemClick(Exhibition exhibition, int position, View imageView) {
            if (listener != null) {
                listener.onItemClick(exhibition, position, imageView);
            }
        }
    };

    protected ActionCardClickHandler.ActionCardListener footerDelegate = new ActionCardClickHandler.ActionCardListener() {
        @Override
        public void onClick() {
            clickDelegate.onClick();
        }
    };

    public void setListener(ExhibitionItemViewModel.ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holders capture the language when they are created, so a change here only reaches holders
     * built afterwards.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 1, so rows are built as exhibition holders.
        int type = 1;
        return type;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Type 2 gives a progress row; type 3 and any unknown type give the action card wired to
        // footerDelegate.
        switch (viewType) {
            case 1:
                holder = ExhibitionViewHolder.create(parent, clickDelegate, language);
                break;
            case 2:
                holder = ProgressHolder.create(parent);
                break;
            case 3:
            default:
                holder = ActionCardHolder.create(parent, footerDelegate);
        }

        return holder;
    }

    public void bindItem(BaseViewHolder<Exhibition> holder, int position) {
        holder.bind(position, items.get(position));
    }

    public ExhibitionAdapter(ArrayList<Exhibition> items) {
        this.items = items;
        // English is the default until setLanguage is called.
        this.language = "en";
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void appendItems(List<Exhibition> appendItems) {
        // Clears first, so the adapter ends up holding exactly the given items, and hasMore is
        // reset to false.
        clearItems();
        items.addAll(appendItems);
        notifyDataSetChanged();
    }

    public void clearItems() {
        hasMore = false;
        items.clear();
    }
}
