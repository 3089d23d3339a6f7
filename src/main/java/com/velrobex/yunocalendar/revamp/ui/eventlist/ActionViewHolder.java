/*
 * Row holder for the single action row at the end of the event list. create inflates the action
 * layout. Each bind replaces the binding's view model with a new ActionViewModel built from the
 * listener and the showPrimary flag given at creation, so the row looks the same at every
 * position.
 */
package com.velrobex.yunocalendar.revamp.ui.eventlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.yunocalendar.databinding.ActionItemBinding;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

public class ActionViewHolder extends BaseViewHolder {

    private ActionItemBinding binding;
    private ActionViewModel viewModel;
    Context context;
    boolean showPrimary;
    ActionViewModel.ActionListener listener;

    public static BaseViewHolder create(ViewGroup parent, ActionViewModel.ActionListener listener, boolean showPrimary) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ActionItemBinding itemBinding = ActionItemBinding.inflate(inflater, parent, false);
        // The listener and flag are kept for every later bind of this holder.
        return new ActionViewHolder(itemBinding, parent.getContext(), listener, showPrimary);
    }

    public ActionViewHolder(final ActionItemBinding binding, Context context, ActionViewModel.ActionListener listener, boolean showPrimary) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.listener = listener;
        this.showPrimary = showPrimary;
    }

    @Override
    public void bind(int position, Object item) {
        // The position and item are not used; EventAdapter passes null as the item for this row.
        viewModel = new ActionViewModel(listener, showPrimary);
        binding.setViewModel(viewModel);
    }
}
