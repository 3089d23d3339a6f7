/*
 * Lists festival days in a RecyclerView, one FestDayViewHolder per day, each given the shared data
 * source. Every position reports view type 1, which createItemHolder maps to FestDayViewHolder.
 * Row callbacks go to cellListener, which passes them on to the listener set with setCellListener
 * when one is present; action-card clicks are routed through its onClick too. setDays refills the
 * constructor's list in place.
 */
package com.velrobex.yunocalendar.revamp.ui.holidaycell;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardHolder;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.revamp.ui.cellview.ProgressHolder;

import java.util.ArrayList;
import java.util.List;

public class FestDayAdapter extends RecyclerView.Adapter {

    ArrayList<FestDay> days;
    AppDataSource dataSource;
    private FestDayViewModel.CellListener listener;
    boolean  isLoading = false;

    /**
     * Handed to every row; it drops callbacks while no outside listener is set, so rows can be
     * bound before setCellListener.
     */
    protected FestDayViewModel.CellListener cellListener = new FestDayViewModel.CellListener() {
        @Override
        public void onClick() {
            if (listener != null) {
                listener.onClick();
            }
        }

        @Override
        public void onDayClicked(FestDay day, int index) {
            if (listener != null) {
                listener.onDayClicked(day, index);
            }
        }

        @Override
        public void onDetailClicked(FestDay day, int index) {
            if (listener != null) {
                listener.onDetailClicked(day, index);
            }
        }
    };

    /**
     * Given to action-card rows; its onClick goes through cellListener, so the same null check
     * applies.
     */
    protected ActionCardClickHandler.ActionCardListener actionCardListener = new ActionCardClickHandler.ActionCardListener() {
        @Override
        public void onClick() {
            cellListener.onClick();
        }
    };

    public FestDayAdapter(ArrayList<FestDay> days, AppDataSource dataSource) {
        this.days = days;
        this.dataSource = dataSource;
    }

    public void setCellListener(FestDayViewModel.CellListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createItemHolder(parent, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((BaseViewHolder)holder, i);
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed for every position, so createItemHolder always receives 1.
        return 1;
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: return FestDayViewHolder.create(parent, dataSource, cellListener);
            // Type 2 makes a progress row; any type other than 1 or 2 makes an action-card row.
            case 2: return ProgressHolder.create(parent);
            default: return ActionCardHolder.create(parent, actionCardListener);
        }
    }

    public void bindItem(BaseViewHolder<FestDay> holder, int position) {
        // The position must be below days.size(); getItemCount keeps RecyclerView within that
        // range.
        holder.bind(position, days.get(position));
    }

    @Override
    public int getItemCount() {
        return days == null ? 0 : days.size();
    }

    public void setDays(List<FestDay> days) {
        // Clears and refills the same list the adapter shows, then redraws every row.
        clearDays();
        this.days.addAll(days);
        notifyDataSetChanged();
    }

    public void clearDays() {
        // Also resets isLoading to false.
        isLoading = false;
        days.clear();
    }

}
