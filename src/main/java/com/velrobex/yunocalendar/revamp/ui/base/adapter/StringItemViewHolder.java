/*
 * Holder for one string row. create inflates the item layout into a binding and wraps it. Each
 * bind builds a fresh StringItemViewModel with the text, position and click listener, so a
 * recycled row never keeps the previous item's state.
 */
package com.velrobex.yunocalendar.revamp.ui.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.yunocalendar.databinding.ItemStringBinding;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

public class StringItemViewHolder extends BaseViewHolder<String> {

    private StringItemViewModel viewModel;
    private ItemStringBinding binding;
    StringItemViewModel.ItemClickListener listener;

    public static BaseViewHolder create(ViewGroup parent, StringItemViewModel.ItemClickListener listener) {
        ItemStringBinding binding = ItemStringBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StringItemViewHolder(binding, listener);
    }

    public StringItemViewHolder(ItemStringBinding binding, StringItemViewModel.ItemClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void bind(int position, String string) {
        // The position is captured at bind time, so a click reports the position the row had when
        // it was last bound.
        viewModel = new StringItemViewModel(string, position, listener);
        binding.setViewModel(viewModel);
        // Executing right away puts the new text in the row before RecyclerView measures it.
        binding.executePendingBindings();
    }
}
