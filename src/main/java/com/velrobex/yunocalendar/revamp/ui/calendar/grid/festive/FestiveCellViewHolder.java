/*
 * Builds and binds the grid holder for cells that show two festive days. create inflates the cell
 * layout without attaching it, and bind builds a fresh FestiveCellViewModel for each cell and
 * applies it at once. The second boolean sets the layout direction of the square cell container.
 * The first boolean goes to the view model as its delayed-load flag.
 */
package com.velrobex.yunocalendar.revamp.ui.calendar.grid.festive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.yunocalendar.databinding.CalendarCellBinding;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CellClickListener;
import com.velrobex.yunocalendar.widget.CalendarCellSquareRelativeLayout;

public class FestiveCellViewHolder extends BaseViewHolder<CalCell> {

    private CalendarCellBinding binding;
    private FestiveCellViewModel viewModel;

    Context context;
    CellClickListener listener;
    boolean topToDown;
    AppDataSource repository;

    public static BaseViewHolder create(ViewGroup parent, CellClickListener listener, boolean topToDown, boolean topToDownLayout, AppDataSource repository) {
        // The layout is inflated with attachToParent false because RecyclerView attaches holder
        // views itself.
        CalendarCellBinding cellBinding = CalendarCellBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FestiveCellViewHolder(cellBinding, parent.getContext(), listener, topToDown, topToDownLayout, repository);
    }

    public FestiveCellViewHolder(CalendarCellBinding binding, Context context, CellClickListener listener, boolean topToDown, boolean topToDownLayout, AppDataSource repository) {
        super(binding.getRoot());
        // The inflated view has no parent yet, so getRootView returns the layout root itself. That
        // root must be a CalendarCellSquareRelativeLayout, or this cast fails.
        CalendarCellSquareRelativeLayout container = (CalendarCellSquareRelativeLayout) binding.getRoot().getRootView();
        container.setTopToDownLayout(topToDownLayout);
        this.binding = binding;
        this.context = context;
        this.listener = listener;
        this.topToDown = topToDown;
        this.repository = repository;
    }

    @Override
    public void bind(int position, final CalCell cell) {
        // A new view model is made on every bind, so a recycled holder keeps none of the previous
        // cell's state.
        viewModel = new FestiveCellViewModel(context, cell, listener, topToDown, repository);
        binding.setViewModel(viewModel);
        // Bound values are pushed to the views now rather than on the next frame, so a recycled
        // cell does not briefly show its old date.
        binding.executePendingBindings();
    }
}
