/*
 * Wraps an inflated week-number cell binding together with the view type it was created for. Each
 * bind builds a new WeekNumberCellModel from that fixed type and the given text, sets it on the
 * binding and applies it at once.
 */
package com.velrobex.yunocalendar.revamp.ui.month.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.yunocalendar.databinding.WeekNumberCellBinding;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

public class WeekNumberViewHolder extends BaseViewHolder<String> {

    Context context;
    private WeekNumberCellModel cellModel;
    private WeekNumberCellBinding binding;
    int viewType;

    public static BaseViewHolder create(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Not attached to the parent here, because RecyclerView adds the item view itself.
        WeekNumberCellBinding binding = WeekNumberCellBinding.inflate(inflater, parent, false);
        return new WeekNumberViewHolder(binding, parent.getContext(), viewType);
    }

    public WeekNumberViewHolder(WeekNumberCellBinding binding, Context context, int viewType) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public void bind(int position, String weekNumber) {
        // The view type is fixed when the holder is created, and the adapter creates holders per
        // type, so a recycled holder keeps a matching background.
        cellModel = new WeekNumberCellModel(context, viewType, weekNumber);
        binding.setViewModel(cellModel);
        // Applies the binding right away so a recycled cell does not show its old text for a
        // frame.
        binding.executePendingBindings();
    }
}
