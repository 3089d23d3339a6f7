/*
 * Holder for one action cell. create inflates the cell layout without attaching it and passes the
 * listener in. Each bind builds a fresh item view model for the given item and position and sets
 * it on the binding.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.yunocalendar.databinding.YearActionItemBinding;
import com.velrobex.yunocalendar.model.MainScreenActionItem;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

public class YearActionViewHolder extends BaseViewHolder<MainScreenActionItem> {
    Context context;
    YearActionItemViewModel.YearActionItemListener listener;
    private YearActionItemViewModel itemViewModel;
    private YearActionItemBinding binding;

    public static BaseViewHolder create(ViewGroup parent, YearActionItemViewModel.YearActionItemListener listener) {
        YearActionItemBinding binding = YearActionItemBinding.inflate(LayoutInflater.from(
                parent.getContext()), parent, false);
        return new YearActionViewHolder(binding, parent.getContext(), listener);
    }

    public YearActionViewHolder(YearActionItemBinding binding, Context context, YearActionItemViewModel.YearActionItemListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void bind(int position, MainScreenActionItem item) {
        // A new view model on each bind keeps the item and position captured for clicks in step
        // with what is shown after the view is recycled.
        itemViewModel = new YearActionItemViewModel(item, position, listener);
        binding.setViewModel(itemViewModel);
        // Applies the binding at once, so a recycled view does not briefly show the previous
        // item's title or icon.
        binding.executePendingBindings();
    }
}
