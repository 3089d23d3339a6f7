/*
 * Row holder for one festival day. create inflates the festival-day layout. Each bind gives its
 * binding a new FestDayViewModel built from the day, its position, the data source and the
 * adapter's listener.
 */
package com.velrobex.yunocalendar.revamp.ui.holidaycell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.yunocalendar.databinding.FestDayItemBinding;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

public class FestDayViewHolder extends BaseViewHolder<FestDay> {

    private FestDayItemBinding binding;
    private FestDayViewModel viewModel;
    Context context;
    AppDataSource repository;
    FestDayViewModel.CellListener listener;

    /**
     * The data source passed here is kept for every later bind; the view model reads the language,
     * the regions and the app context from it.
     */
    public static BaseViewHolder create(ViewGroup parent, AppDataSource repository, FestDayViewModel.CellListener listener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        FestDayItemBinding festDayItemBinding = FestDayItemBinding.inflate(inflater, parent, false);
        return new FestDayViewHolder(festDayItemBinding, parent.getContext(), repository, listener);
    }
    public FestDayViewHolder(final FestDayItemBinding binding, Context context, AppDataSource repository, FestDayViewModel.CellListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void bind(int position, FestDay item) {
        // A new view model per bind. For days that are not national holidays, it starts a region
        // lookup that fills in the details later.
        viewModel = new FestDayViewModel(context, repository, item, position, listener);
        binding.setViewModel(viewModel);
        // Applies the values at once so the recycled row shows the new day when it is laid out.
        binding.executePendingBindings();
    }


}
