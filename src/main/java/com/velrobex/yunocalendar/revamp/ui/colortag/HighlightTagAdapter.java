/*
 * Feeds a RecyclerView with a list of tag strings and draws each row through TagViewHolder in its
 * highlighted colour. RecyclerView calls onCreateViewHolder and onBindViewHolder, which hand off
 * to createItemHolder and bindItem. setTags swaps the contents in place and redraws every row.
 */
package com.velrobex.yunocalendar.revamp.ui.colortag;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HighlightTagAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so setTags and clearTags also change the list the caller passed in.
     */
    ArrayList<String> tags;
    /**
     * Passed to every TagViewHolder this adapter creates; true selects the tongsheng_yi colour in
     * TagViewModel.
     */
    boolean highlighted = true;

    public HighlightTagAdapter(ArrayList<String> tags) {
        this.tags = tags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createItemHolder(parent, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((BaseViewHolder)holder, i);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return TagViewHolder.create(parent, highlighted);
    }

    public void bindItem(BaseViewHolder<String> holder, int position) {
        holder.bind(position, tags.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return tags == null ? 0 : tags.size();
    }

    public void setTags(List<String> tags) {
        // Empties the shared list first, then refills it; clearTags alone does not notify
        // RecyclerView, so the notifyDataSetChanged below is what redraws.
        clearTags();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    public void clearTags() {
        tags.clear();
    }
}
