/*
 * Feeds a list of FestDay items into a RecyclerView, one HolidayViewHolder per row. Each holder
 * gets forwardingListener rather than the external listener, so setListener can be called before
 * or after holders exist, and clicks are dropped while no listener is set. The list is held by
 * reference: replaceHolidays and clearHolidays change the same list passed to the constructor and
 * returned by getHolidays.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday.list.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.revamp.ui.cellview.ProgressHolder;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardHolder;

import java.util.ArrayList;
import java.util.List;

public class HolidayListAdapter extends RecyclerView.Adapter {

    AppDataSource dataManager;
    ArrayList<FestDay> holidays;
    boolean dataLoaded = false;

    private HolidayCellViewModel.CellActionListener listener;

    public HolidayListAdapter(ArrayList<FestDay> holidays, AppDataSource dataManager) {
        this.holidays = holidays;
        this.dataManager = dataManager;
    }

    public void setListener(HolidayCellViewModel.CellActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 1, so createHolder only builds holiday rows; returning 2 or
        // another value here is what would route a row to a progress or action card holder.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder<FestDay>) holder, position);
    }

    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return HolidayViewHolder.create(parent, dataManager, forwardingListener);
            case 2:
                return ProgressHolder.create(parent);
            default:
                return ActionCardHolder.create(parent, viewHolderListener);
        }
    }
    protected HolidayCellViewModel.CellActionListener forwardingListener =
            new HolidayCellViewModel.CellActionListener() {
                @Override
                public void onDayDetailsClick(FestDay holiday, int position) {
                    if (listener != null) {
                        listener.onDayDetailsClick(holiday, position);
                    }
                }

                @Override
                public void onDayClick(FestDay holiday, int position) {
                    if (listener != null) {
                        listener.onDayClick(holiday, position);
                    }
                }

                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onClick();
                    }
                }
            };
    /**
     * Action card holders get this wrapper, which sends their clicks through forwardingListener so
     * they reach whatever listener is set at click time.
     */
    protected ActionCardClickHandler.ActionCardListener viewHolderListener = new ActionCardClickHandler.ActionCardListener() {
        @Override
        public void onClick() {
            // This will forward click events to the outermost listener
            forwardingListener.onClick();
        }
    };

    public void bindItem(@NonNull BaseViewHolder<FestDay> viewHolder, int position) {
        viewHolder.bind(position, holidays.get(position));
    }

    public ArrayList<FestDay> getHolidays() {
        return holidays;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return holidays == null ? 0 : holidays.size();
    }

    /**
     * newHolidays must be a different list from holidays: clearHolidays runs first, so passing the
     * adapter's own list would leave it empty. notifyDataSetChanged then rebinds every visible
     * row.
     */
    public void replaceHolidays(List<FestDay> newHolidays) {
        clearHolidays();
        holidays.addAll(newHolidays);
        this.notifyDataSetChanged();
    }

    public void clearHolidays() {
        dataLoaded = false;
        holidays.clear();
    }

}
