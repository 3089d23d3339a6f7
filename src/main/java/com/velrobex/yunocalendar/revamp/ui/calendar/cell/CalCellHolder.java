package com.velrobex.yunocalendar.revamp.ui.calendar.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.yunocalendar.databinding.CalCellBinding;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CellClickListener;
import com.velrobex.yunocalendar.widget.CalendarCellSquareRelativeLayout;

/**
 * View holder for month calendar cell.
 */
public class CalCellHolder extends BaseViewHolder<CalCell> {

    CalCellBinding binding;
    Context context;
    CellClickListener listener;
    private CalCellViewModel viewModel;

    /**
     * Creates new CalCellHolder instance.
     *
     * @param parent         (ViewGroup) recycler view parent.
     * @param listener       (CellClickListener) cell click listener.
     * @param topToDownLayout (boolean) top to down layout.
     * @return (BaseViewHolder) holder.
     */
    public static BaseViewHolder create(ViewGroup parent, CellClickListener listener, boolean topToDownLayout) {
        CalCellBinding itemBinding = CalCellBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CalCellHolder(itemBinding, parent.getContext(), listener, topToDownLayout);
    }

    /**
     * Creates new CalCellHolder instance.
     *
     * @param binding        (CalCellBinding) view binding.
     * @param context        (Context) context.
     * @param listener       (CellClickListener) cell click listener.
     * @param topToDownLayout (boolean) top to down layout.
     */
    public CalCellHolder(CalCellBinding binding, Context context, CellClickListener listener, boolean topToDownLayout) {
        // The inflated view has no parent yet (attachToRoot is false), so getRootView() returns
        // the cell root itself. That root must be a CalendarCellSquareRelativeLayout or the cast
        // throws ClassCastException.
        super(binding.getRoot());
        ((CalendarCellSquareRelativeLayout) binding.getRoot().getRootView()).setTopToDownLayout(topToDownLayout);
        this.binding = binding;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void bind(int position, CalCell cell) {
        // A fresh view model on every bind, so a recycled holder never keeps the previous cell or
        // its click target.
        viewModel = new CalCellViewModel(context, cell, listener);
        binding.setViewModel(viewModel);
        // Applies the bindings now rather than on the next frame, so a recycled view does not
        // briefly show the old day.
        binding.executePendingBindings();
    }
}
