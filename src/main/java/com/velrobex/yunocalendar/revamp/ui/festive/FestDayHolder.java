/*
 * Holds one festival day row. create inflates item_festive_day_home through DataBindingUtil. Each
 * bind builds a new FestDayViewModel from the day, its position, the shared data source and the
 * adapter's cell listener, then hands it to the layout.
 */
package com.velrobex.yunocalendar.revamp.ui.festive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.databinding.FestDayBinding;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

public class FestDayHolder extends BaseViewHolder<FestDay> {
    Context context;
    FestDayViewModel.FestDayCellListener listener;
    AppDataSource dataSource;
    private FestDayBinding binding;
    private FestDayViewModel viewModel;

    public static BaseViewHolder create(ViewGroup parent, AppDataSource dataSource, FestDayViewModel.FestDayCellListener listener){
        FestDayBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_festive_day_home, parent, false);
        return new FestDayHolder(binding,parent.getContext(),dataSource,listener);
    }

    public FestDayHolder(FestDayBinding binding, Context context, AppDataSource dataSource, FestDayViewModel.FestDayCellListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.dataSource = dataSource;
        this.listener = listener;

    }

    @Override
    public void bind(int position, FestDay item) {
        // A fresh model per bind keeps a recycled row from showing the previous day's text.
        // FestDayAdapter passes a non-null FestDay only for view type 0.
        viewModel = new FestDayViewModel(context,dataSource,item,position,listener);
        binding.setViewModel(viewModel);
        // Applies the new model at once rather than on the next frame, so a recycled row does not
        // briefly show stale values.
        binding.executePendingBindings();
    }

}
