/*
 * A RecyclerView adapter over a list of CalendarEvent. Every position reports view type 1, so each
 * row is a CellEventViewHolder. Row clicks pass through an internal forwarding listener to
 * whatever listener setOnEventClickListener last set, and are dropped while none is set. setEvents
 * and clearEvents change the list given to the constructor in place.
 */
package com.velrobex.yunocalendar.revamp.ui.celldetails;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.yunocalendar.calendarevent.CalendarEvent;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.revamp.ui.celldetails.CellEventViewModel.OnEventClickListener;
import com.velrobex.yunocalendar.revamp.ui.cellview.ProgressHolder;
import com.velrobex.yunocalendar.revamp.ui.month.zodiac.ZodiacFooterHandler.ZodiacFooterListener;
import com.velrobex.yunocalendar.revamp.ui.month.zodiac.ZodiacFooterHolder;

import java.util.ArrayList;
import java.util.List;

public class CellEventsAdapter extends RecyclerView.Adapter {

  /**
   * The constructor stores the caller's list without copying it, so setEvents and clearEvents also
   * change that caller's list. It must not be null for either method.
   */
  ArrayList<CalendarEvent> events;
  boolean loaded = false;
  private OnEventClickListener listener;

  /**
   * Handed to every event holder when it is created. It reads listener at click time, so a
   * listener set later also applies to rows that already exist.
   */
  protected OnEventClickListener eventClickListener = new OnEventClickListener() {
    @Override
    public void onEventClick(CalendarEvent event, int position) {
      if (listener != null) {
        listener.onEventClick(event, position);
      }
    }

    @Override
    public void onClick() {
      if (listener != null) {
        listener.onClick();
      }
    }
  };

  /**
   * A footer tap is reported as the ActionCardListener onClick of the event listener.
   */
  protected ZodiacFooterListener cellClickListener = new ZodiacFooterListener() {

    @Override
    public void onClick() {
      eventClickListener.onClick();
    }
  };

  @Override
  public int getItemViewType(int position) {
    return 1;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return createHolder(viewGroup, i);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // The cast holds because createHolder only returns BaseViewHolder instances.
    bindEventViewHolder((BaseViewHolder<CalendarEvent>) viewHolder, position);
  }

  public CellEventsAdapter(ArrayList<CalendarEvent> events) {
    this.events = events;
  }

  public void setOnEventClickListener(OnEventClickListener listener) {
    this.listener = listener;
  }

  public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;

    // Type 1 builds an event row, type 2 a progress row, and any other value a zodiac footer row.
    switch (viewType) {

      case 1:
        viewHolder = CellEventViewHolder.create(parent, eventClickListener);
        break;
      case 2:
        viewHolder = ProgressHolder.create(parent);
        break;
      default:
        viewHolder = ZodiacFooterHolder.create(parent, cellClickListener);
        break;
    }

    return (BaseViewHolder) viewHolder;
  }

  public void bindEventViewHolder(BaseViewHolder<CalendarEvent> holder, int position) {
    holder.bind(position, events.get(position));
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty rather than throwing.
    return events == null ? 0 : events.size();
  }

  /**
   * Clears the list, then copies in the new events and redraws every row. The change is not
   * animated.
   */
  public void setEvents(List<CalendarEvent> events) {
    clearEvents();
    this.events.addAll(events);
    notifyDataSetChanged();
  }

  /**
   * Does not notify the adapter. A caller that only clears must call a notify method itself, or
   * the RecyclerView keeps positions that no longer exist.
   */
  public void clearEvents() {
    loaded = false;
    events.clear();
  }
}
