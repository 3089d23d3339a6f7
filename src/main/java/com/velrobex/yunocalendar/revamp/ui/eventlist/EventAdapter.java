/*
 * Shows a list of calendar events followed by one extra action row, using EventViewHolder for
 * events and ActionViewHolder for the last row. Clicks from the rows reach this adapter's own
 * eventListener and actionListener, which pass them on to the listener given through setListener
 * when one is set. The events list is the one passed to the constructor and is refilled in place
 * by setEvents.
 */
package com.velrobex.yunocalendar.revamp.ui.eventlist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.calendarevent.CalendarEvent;

import java.util.ArrayList;
import java.util.List;

public class EventAdapter extends RecyclerView.Adapter {

    ArrayList<CalendarEvent> events;
    private EventViewModel.EventListener listener;
    boolean  isLoading = false;
    private boolean showAction;

    /**
     * Handed to every EventViewHolder. It forwards each callback to the outside listener and drops
     * the callback while none is set, so rows can be bound before setListener is called.
     */
    protected EventViewModel.EventListener eventListener = new EventViewModel.EventListener() {
        @Override
        public void onEventClicked(CalendarEvent event, int position) {
            if (listener != null) {
                listener.onEventClicked(event, position);
            }
        }

        @Override
        public void onActionClicked() {
            if (listener != null) {
                listener.onActionClicked();
            }
        }

        @Override
        public void onDismissed() {
            if (listener != null) {
                listener.onDismissed();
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
     * Maps the action row's buttons onto event callbacks: primary becomes onActionClicked and
     * secondary becomes onDismissed. Both still pass through the null check in eventListener.
     */
    protected ActionViewModel.ActionListener actionListener = new ActionViewModel.ActionListener() {
        @Override
        public void onPrimaryClicked() {
            eventListener.onActionClicked();
        }

        @Override
        public void onSecondaryClicked() {
            eventListener.onDismissed();
        }
    };

    /**
     * showAction picks which of the action row's two buttons is shown; true shows the primary one.
     */
    public EventAdapter(ArrayList<CalendarEvent> events, boolean showAction) {
        this.events = events;
        this.showAction = showAction;
    }

    public void setListener(EventViewModel.EventListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createItemHolder(parent, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((BaseViewHolder)holder, i);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Type 0 rows are events; any other type gets an action row.
            case 0: return EventViewHolder.create(parent, eventListener);
            case 1: return ActionViewHolder.create(parent, actionListener, showAction);
            default: return ActionViewHolder.create(parent, actionListener, showAction);
        }
    }

    public void bindItem(BaseViewHolder<CalendarEvent> holder, int position) {
        // Positions past the last event belong to the action row, which gets null as its item.
        // With 3 events, positions 0 to 2 bind events and position 3 binds null.
        if (this.events == null || (this.events != null && events.isEmpty()) || position > events.size() - 1) {
            holder.bind(position, null);
        } else {
            holder.bind(position, events.get(position));
        }
    }

    // One extra row after the events holds the action item
    @Override
    public int getItemCount() {
        if (events != null) {
            return events.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must match the test in bindItem. A null or empty list, or a position after the last
        // event, is the action row (type 1). With no events, the lone row at position 0 is type 1.
        if (this.events == null || (this.events != null && events.isEmpty()) || position > events.size() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setEvents(List<CalendarEvent> events) {
        // Empties the same list the adapter shows, then refills it and redraws every row.
        clearEvents();
        this.events.addAll(events);
        notifyDataSetChanged();
    }

    public void clearEvents() {
        // Also resets isLoading to false.
        isLoading = false;
        events.clear();
    }
}
