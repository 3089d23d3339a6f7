package com.velrobex.yunocalendar.revamp.ui.calendar.grid.copyright;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.yunocalendar.databinding.CellCopyrightBinding;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CellClickListener;
import com.velrobex.yunocalendar.widget.CalendarCellSquareRelativeLayout;

public class CopyrightCellHolder extends BaseViewHolder<CalCell> {


    private CellCopyrightBinding binding;
    private CopyrightCellViewModel viewModel;

    Context context;
    CellClickListener callback;

    /**
     * Inflates without attaching to the parent because the adapter attaches the holder's view
     * itself.
     */
    public static BaseViewHolder create(ViewGroup parent, boolean topToDown) {
        CellCopyrightBinding cellBinding = CellCopyrightBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        return new CopyrightCellHolder(cellBinding, parent.getContext(), topToDown);
    }

    public CopyrightCellHolder(CellCopyrightBinding binding,
                               Context context, boolean topToDown) {
        super(binding.getRoot());
        // Before attachment the inflated root has no parent, so getRootView returns that root; the
        // layout's root must be a CalendarCellSquareRelativeLayout or this cast throws.
        CalendarCellSquareRelativeLayout root = (CalendarCellSquareRelativeLayout) binding.getRoot().getRootView();
        root.setTopToDownLayout(topToDown);
        this.binding = binding;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void bind(int position, CalCell cell) {
        viewModel = new CopyrightCellViewModel(context);
        binding.setViewModel(viewModel);
        // Applies the new model at once, so a recycled view does not briefly show old content.
        binding.executePendingBindings();
    }
}
