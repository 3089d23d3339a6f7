/*
 * Shows one CalendarEvent in a RecyclerView row through data binding. create inflates the
 * item_calendar_cell_details_events layout, and each bind builds a new CellEventViewModel from the
 * event, its position and the shared click listener.
 */
package com.velrobex.yunocalendar.revamp.ui.celldetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.calendarevent.CalendarEvent;
import com.velrobex.yunocalendar.databinding.CardItemBaseBinding;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.revamp.ui.celldetails.CellEventViewModel.OnEventClickListener;

public class CellEventViewHolder extends BaseViewHolder<CalendarEvent> {

  private CellEventViewModel viewModel;
  private CardItemBaseBinding binding;
  Context context;
  OnEventClickListener listener;
  public static BaseViewHolder create(ViewGroup parent, OnEventClickListener listener) {
    // Passes false for attach-to-parent because RecyclerView attaches the row view itself.
    CardItemBaseBinding binding = DataBindingUtil
        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_calendar_cell_details_events,
            parent,
            false);
    return new CellEventViewHolder(binding, parent.getContext(), listener);
  }

  public CellEventViewHolder(CardItemBaseBinding binding, Context context, OnEventClickListener listener) {
    super(binding.getRoot());
    this.binding = binding;
    this.context = context;
    this.listener = listener;
  }

  @Override
  public void bind(int position, CalendarEvent event) {
    // A fresh view model on every bind means no state carries over from the item this recycled row
    // showed before.
    viewModel = new CellEventViewModel(context, event, position, listener);
    binding.setViewModel(viewModel);
    // Applies the bound values immediately rather than on the next frame, so a recycled row never
    // shows the old event's text.
    binding.executePendingBindings();
  }
}
