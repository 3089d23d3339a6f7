/*
 * Feeds a RecyclerView with one FestDayHolder row per FestDay, followed by a single
 * ActionRowHolder row. getItemViewType and bindItem use the same test, so any position past the
 * list is an action row bound with a null item. When the list is null or empty, every position is
 * such a row. Row events reach the outer listener through cellListener, which drops them until
 * setListener is called. setDays replaces the whole list and redraws it.
 */
package com.velrobex.yunocalendar.revamp.ui.festive;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FestDayAdapter extends RecyclerView.Adapter {
    ArrayList<FestDay> days;
    AppDataSource dataSource;
    private FestDayViewModel.FestDayCellListener listener;
    boolean loaded = false;

    /**
     * Passes each event to the listener set by setListener, or drops it while that listener is
     * null, so holders can be created before any listener exists.
     */
    protected FestDayViewModel.FestDayCellListener cellListener = new FestDayViewModel.FestDayCellListener() {
        @Override
        public void onDayClick(FestDay day, int position) {
            if(listener!=null)
                listener.onDayClick(day,position);
        }

        @Override
        public void onBound() {
            if(listener!=null)
                listener.onBound();
        }

        @Override
        public void onClick() {
            if(listener!=null)
                listener.onClick();
        }
    };


    /**
     * A click on the action row reaches the outer listener as onBound, not as onClick.
     */
    protected ActionRowClickHandler.ActionRowListener actionListener = new ActionRowClickHandler.ActionRowListener() {
        @Override
        public void onClick() {
            cellListener.onBound();
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder,position);
    }


    public FestDayAdapter(ArrayList<FestDay> days, AppDataSource dataSource){
        this.days = days;
        this.dataSource = dataSource;
    }

    public void setListener(FestDayViewModel.FestDayCellListener listener) {
        this.listener = listener;
    }

    /**
     * getItemViewType returns 0 for FestDay rows; 1 and any other value give an action row.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType){
        switch (viewType){
            case 0:{
                return FestDayHolder.create(parent,dataSource,cellListener);
            }
            case 1:{
                return ActionRowHolder.create(parent,actionListener);
            }
            default:{
                return ActionRowHolder.create(parent,actionListener);
            }
        }
    }

    public void bindItem(BaseViewHolder holder, int position){
        if(days==null||(days!=null&&days.isEmpty())||position>days.size()-1){
            holder.bind(position,null);
        }else {
            holder.bind(position,days.get(position));
        }
    }

    // One extra row at the end for the action row
    @Override
    public int getItemCount() {
        if(days!=null) return days.size()+1;
        else return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 days, positions 0 to 2 return 0 and position 3 returns 1; with a null or
        // empty list, position 0 returns 1.
        if(days==null||(days!=null&&days.isEmpty())||position>days.size()-1){
            return 1;
        }
        return 0;
    }

    public void setDays(List<FestDay> festDays) {
        // days is cleared and refilled in place, so the list given to the constructor must be
        // non-null and mutable.
        clearDays();
        days.addAll(festDays);
        notifyDataSetChanged();
    }

    public void clearDays(){
        loaded = false;
        days.clear();
    }
}
