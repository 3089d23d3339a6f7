/*
 * Holds an action card row. create inflates ActionCardBinding into the parent without attaching it
 * and keeps the listener it is given. bind ignores its position and item and gives the layout a
 * click handler around that listener, so a click in the card reaches the listener passed to
 * create.
 */
package com.velrobex.yunocalendar.revamp.ui.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrobex.yunocalendar.databinding.ActionCardBinding;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;

public class ActionCardHolder extends BaseViewHolder {
    Context context;
    ActionCardClickHandler.ActionCardListener listener;
    private ActionCardBinding binding;
    private ActionCardClickHandler handler;

    public static BaseViewHolder create(ViewGroup parent, ActionCardClickHandler.ActionCardListener listener){
        ActionCardBinding binding = ActionCardBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ActionCardHolder(binding,parent.getContext(),listener);
    }

    public ActionCardHolder(ActionCardBinding binding, Context context, ActionCardClickHandler.ActionCardListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.listener = listener;

    }

    @Override
    public void bind(int position, Object item) {
        // A new handler is made on every bind, but each wraps the same listener, so all bound
        // cards report to one listener.
        handler = new ActionCardClickHandler(listener);
        binding.setHandler(handler);
    }
}
