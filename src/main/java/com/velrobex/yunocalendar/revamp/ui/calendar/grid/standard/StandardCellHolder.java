/*
 * Inflates the standard calendar cell layout and, on every bind, swaps in a new
 * StandardCellViewModel made from the bound cell and the callback, preview flag and data source
 * kept at construction. The constructor also sets the square root layout's top-to-down orientation
 * once.
 */
package com.velrobex.yunocalendar.revamp.ui.calendar.grid.standard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.yunocalendar.databinding.CalCellDetailBinding;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CellClickListener;
import com.velrobex.yunocalendar.widget.CalendarCellSquareRelativeLayout;

public class StandardCellHolder extends BaseViewHolder<CalCell> {

    private CalCellDetailBinding binding;
    private StandardCellViewModel viewModel;
    Context context;
    CellClickListener callback;
    boolean preview;
    AppDataSource repository;

    /**
     * Inflation leaves the view unattached because the adapter attaches holder views itself.
     */
    public static BaseViewHolder create(ViewGroup parent, CellClickListener callback, boolean preview, boolean topToDown, AppDataSource repository) {
        CalCellDetailBinding cellBinding = CalCellDetailBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        return new StandardCellHolder(cellBinding, parent.getContext(), callback, preview, topToDown, repository);
    }

    public StandardCellHolder(CalCellDetailBinding binding, Context context,
                              CellClickListener callback, boolean preview, boolean topToDown, AppDataSource repository) {
        super(binding.getRoot());
        // The unattached root is its own root view, so the layout's root element must be a
        // CalendarCellSquareRelativeLayout or this cast throws ClassCastException.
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
        // Building a fresh model on each bind keeps a recycled holder from showing the previous
        // date's notes or event flags; late lookup results affect only the model they belong to.
        viewModel = new StandardCellViewModel(context, cell, callback, preview, repository);
        binding.setViewModel(viewModel);
        // Flushes the new values to the views immediately instead of waiting for the next frame.
        binding.executePendingBindings();
    }
}
