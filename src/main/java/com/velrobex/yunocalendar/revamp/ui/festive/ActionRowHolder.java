/*
 * Holds the action row shown after the festival days. create inflates ActionRowBinding into the
 * parent without attaching it. bind ignores position and item and gives the layout a click handler
 * wrapping the stored listener; in FestDayAdapter that listener is its actionListener.
 */
package com.velrobex.yunocalendar.revamp.ui.festive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.yunocalendar.databinding.ActionRowBinding;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

public class ActionRowHolder extends BaseViewHolder {
    Context context;
    ActionRowClickHandler.ActionRowListener listener;
    private ActionRowBinding binding;
    private ActionRowClickHandler handler;

    public static BaseViewHolder create(ViewGroup parent, ActionRowClickHandler.ActionRowListener listener){
        ActionRowBinding binding = ActionRowBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ActionRowHolder(binding,parent.getContext(),listener);
    }

    public ActionRowHolder(ActionRowBinding binding, Context context, ActionRowClickHandler.ActionRowListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void bind(int position, Object item) {
        // Each bind makes a new handler, but every handler wraps the same listener.
        handler = new ActionRowClickHandler(listener);
        binding.setHandler(handler);
    }

}
