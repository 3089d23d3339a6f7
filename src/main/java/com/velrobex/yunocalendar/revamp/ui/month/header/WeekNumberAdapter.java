/*
 * RecyclerView adapter for the week-number header cells, backed by a list of strings. Position 0
 * gets view type 0 and every other position gets 1; WeekNumberViewHolder passes that type to
 * WeekNumberCellModel to choose the cell background. setItems empties and refills the list given
 * to the constructor, then redraws every cell.
 */
package com.velrobex.yunocalendar.revamp.ui.month.header;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WeekNumberAdapter extends RecyclerView.Adapter {

    /**
     * The same list the constructor received, not a copy, so setItems and clear also change the
     * caller's list.
     */
    ArrayList<String> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return (RecyclerView.ViewHolder) createWeekNumberViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((BaseViewHolder<String>) viewHolder, i);
    }

    public WeekNumberAdapter(ArrayList<String> dates) {
        items = dates;
    }

    public BaseViewHolder createWeekNumberViewHolder(ViewGroup parent, int viewType) {
        return WeekNumberViewHolder.create(parent, viewType);
    }

    public void bindItem(BaseViewHolder<String> holder, int position) {
        holder.bind(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<String> items) {
        clear();
        // Cleared first so the list ends up holding exactly the given items, which are then
        // redrawn all at once.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first cell gets type 0; for example, five items give types 0, 1, 1, 1, 1.
        if (position == 0) {
            return 0;
        }
        return 1;
    }
}
