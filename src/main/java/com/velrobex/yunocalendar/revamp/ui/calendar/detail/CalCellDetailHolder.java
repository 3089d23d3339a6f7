package com.velrobex.yunocalendar.revamp.ui.calendar.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.yunocalendar.databinding.CalCellCompactBinding;
import com.velrobex.yunocalendar.databinding.CalCellDetailBinding;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CellClickListener;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.standard.StandardCellViewModel;
import com.velrobex.yunocalendar.widget.CalendarCellSquareRelativeLayout;

/**
 * View holder for month calendar cell (detailed mode).
 */
public class CalCellDetailHolder extends BaseViewHolder<CalCell> {

    CalCellDetailBinding binding;
    CalCellCompactBinding compactBinding;

    Context context;
    CellClickListener listener;
    boolean isCompact;
    AppDataSource dataStore;
    private StandardCellViewModel viewModel;

    /**
     * Creates new CalCellDetailHolder instance.
     *
     * @param parent               (ViewGroup) recyclerview parent.
     * @param listener             (CellClickListener) cell click listener.
     * @param isCompact            (boolean) compact mode.
     * @param topToDownLayout      (boolean) top to down layout.
     * @param appDataSource        (AppDataSource) app data store.
     * @return (BaseViewHolder) holder.
     */
    public static BaseViewHolder create(ViewGroup parent, CellClickListener listener, boolean isCompact,
                                        boolean topToDownLayout, AppDataSource appDataSource) {
        // Only the detailed layout is inflated here. isCompact is handed on to the view model
        // rather than used to choose another layout.
        CalCellDetailBinding itemBinding = CalCellDetailBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CalCellDetailHolder(itemBinding, parent.getContext(), listener, isCompact,
                topToDownLayout, appDataSource);
    }

    /**
     * Creates new CalCellDetailHolder instance.
     *
     * @param binding        (CalCellDetailBinding) view binding.
     * @param context        (Context) context.
     * @param listener       (CellClickListener) cell click listener.
     * @param isCompact      (boolean) compact mode.
     * @param topToDownLayout (boolean) top to down layout.
     * @param appDataSource   (AppDataSource) app data store.
     */
    public CalCellDetailHolder(CalCellDetailBinding binding, Context context,
                               CellClickListener listener, boolean isCompact, boolean topToDownLayout,
                               AppDataSource appDataSource) {
        // As with the month cell, the unattached inflated root is its own root view. It must be a
        // CalendarCellSquareRelativeLayout or the cast throws.
        super(binding.getRoot());
        ((CalendarCellSquareRelativeLayout) binding.getRoot().getRootView()).setTopToDownLayout(topToDownLayout);
        this.binding = binding;
        this.context = context;
        this.listener = listener;
        this.isCompact = isCompact;
        this.dataStore = appDataSource;
    }

    @Override
    public void bind(int position, CalCell cell) {
        // Rebuilt on every bind, so a recycled holder never keeps the previous cell.
        viewModel = new StandardCellViewModel(context, cell, listener, isCompact, dataStore);

        // The detailed binding wins when set. compactBinding is used only when binding is null,
        // and if both are null the cell shows no data.
        if (binding != null) {
            binding.setViewModel(viewModel);
            // Applied immediately so a recycled view does not show the previous day for a frame.
            binding.executePendingBindings();
        } else if (compactBinding != null) {
            compactBinding.setViewModel(viewModel);
            compactBinding.executePendingBindings();
        }
    }
}
