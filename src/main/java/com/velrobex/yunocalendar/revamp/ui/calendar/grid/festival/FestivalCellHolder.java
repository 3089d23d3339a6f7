/*
 * Inflates the festival cell layout and, on each bind, builds a new FestivalCellViewModel from the
 * bound cell plus the callback, preview flag and data source kept from construction, then hands it
 * to the binding. The topToDown flag is used only once, in the constructor, to orient the square
 * root layout.
 */
package com.velrobex.yunocalendar.revamp.ui.calendar.grid.festival;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.yunocalendar.databinding.CellFestivalBinding;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CellClickListener;
import com.velrobex.yunocalendar.widget.CalendarCellSquareRelativeLayout;

public class FestivalCellHolder extends BaseViewHolder<CalCell> {

    private CellFestivalBinding binding;
    private FestivalCellViewModel viewModel;

    Context context;
    CellClickListener callback;
    boolean preview;
    AppDataSource repository;

    /**
     * The view is inflated detached from the parent, since attaching is left to the adapter; the
     * parent's context is kept for the view models.
     */
    public static BaseViewHolder create(ViewGroup parent, CellClickListener callback,
                                        boolean preview, boolean topToDown, AppDataSource repository) {
        CellFestivalBinding cellBinding = CellFestivalBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        return new FestivalCellHolder(cellBinding, parent.getContext(), callback, preview, topToDown, repository);
    }

    public FestivalCellHolder(CellFestivalBinding binding,
                              Context context, CellClickListener callback,
        boolean preview, boolean topToDown, AppDataSource repository) {
        super(binding.getRoot());
        // With no parent yet, getRootView yields the inflated root itself, which must be a
        // CalendarCellSquareRelativeLayout for the cast to succeed.
        CalendarCellSquareRelativeLayout root = (CalendarCellSquareRelativeLayout) binding.getRoot().getRootView();
        root.setTopToDownLayout(topToDown);
        this.binding = binding;
        this.context = context;
        this.callback = callback;
        this.preview = preview;
        this.repository = repository;
    }

    @Override
    public void bind(int position, CalCell cell) {
        // A new model per bind means a recycled holder never carries the previous cell's flags;
        // each model's repository results update only that instance.
        viewModel = new FestivalCellViewModel(context, cell, callback, preview, repository);
        binding.setViewModel(viewModel);
        // Pushes the model's values into the views now rather than on the next frame.
        binding.executePendingBindings();
    }
}
