package com.velrobex.yunocalendar.revamp.ui.notes.adapter.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.yunocalendar.databinding.ItemMonthHeaderBinding;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

/**
 * This class represents the view holder for a month header item
 */
public class MonthHeaderViewHolder extends BaseViewHolder<CalendarNotes2> {
    Context context;
    MonthHeaderViewModel.MonthHeaderListener listener;
    String language;
    private MonthHeaderViewModel viewModel;
    private ItemMonthHeaderBinding binding;

    public MonthHeaderViewHolder(ItemMonthHeaderBinding binding, Context context,
                                 MonthHeaderViewModel.MonthHeaderListener listener, String language) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.listener = listener;
        this.language = language;
    }

    /**
     * This method creates a new header view holder
     *
     * @param parent   The parent view group
     * @param listener The listener to handle user interactions
     * @return An instance of header view holder
     */
    public static BaseViewHolder create(ViewGroup parent, MonthHeaderViewModel.MonthHeaderListener listener,
                                        String language) {
        ItemMonthHeaderBinding binding = ItemMonthHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MonthHeaderViewHolder(binding, parent.getContext(), listener, language);
    }

    @Override
    public void bind(int position, CalendarNotes2 item) {
        viewModel = new MonthHeaderViewModel(item, position, listener, context, language);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
    }
}
