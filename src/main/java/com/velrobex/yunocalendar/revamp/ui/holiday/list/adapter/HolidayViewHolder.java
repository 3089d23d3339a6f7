/*
 * Wraps one inflated HolidayCellBinding and, on each bind, gives it a fresh HolidayCellViewModel
 * built from the FestDay, its position, the shared data source and the adapter's click listener.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.yunocalendar.databinding.HolidayCellBinding;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

public class HolidayViewHolder extends BaseViewHolder<FestDay> {
    AppDataSource dataManager;
    Context context;
    private HolidayCellViewModel cellModel;
    private HolidayCellBinding binding;
    HolidayCellViewModel.CellActionListener listener;

    public HolidayViewHolder(@NonNull HolidayCellBinding itemBinding,
                             Context context,
                             AppDataSource dataManager,
                             HolidayCellViewModel.CellActionListener listener) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
        this.context = context;
        this.dataManager = dataManager;
        this.listener = listener;
    }

    public static BaseViewHolder<FestDay> create(@NonNull ViewGroup parent,
                                                            AppDataSource dataManager,
                                                            HolidayCellViewModel.CellActionListener listener) {
        // Inflated without attaching, since RecyclerView attaches row views itself.
        @NonNull final HolidayCellBinding binding = HolidayCellBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);

        return new HolidayViewHolder(binding, parent.getContext(), dataManager, listener);
    }

    @Override
    public void bind(int position, FestDay item) {
        // A new view model per bind means a recycled row never keeps the previous item's text, and
        // a region load started for the old item only updates the old, no longer bound, model.
        cellModel = new HolidayCellViewModel(context, dataManager, item, position, listener);
        binding.setCellModel(cellModel);
        // Applies the new bindings now rather than on the next frame, so the row is laid out with
        // its new content.
        binding.executePendingBindings();
    }

}
