/*
 * Row holder for one calendar event. create inflates item_calendar_event_home through
 * DataBindingUtil. bind wraps the event, its position and the adapter's listener in a new
 * EventViewModel that the layout reads.
 */
package com.velrobex.yunocalendar.revamp.ui.eventlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.databinding.EventItemBinding;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.calendarevent.CalendarEvent;

public class EventViewHolder extends BaseViewHolder<CalendarEvent> {

    private EventItemBinding binding;
    private EventViewModel viewModel;
    Context context;
    EventViewModel.EventListener listener;

    public static BaseViewHolder create(ViewGroup parent, EventViewModel.EventListener listener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated by layout id rather than through the binding class; attachToRoot is false
        // because RecyclerView attaches the view itself.
        EventItemBinding festDayItemBinding = DataBindingUtil.inflate(inflater, R.layout.item_calendar_event_home, parent, false);
        return new EventViewHolder(festDayItemBinding, parent.getContext(), listener);
    }
    public EventViewHolder(final EventItemBinding binding, Context context, EventViewModel.EventListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void bind(int position, CalendarEvent item) {
        // The position is kept so a click reports the row's index along with the event. Building
        // the view model reads the event's dates and may rewrite its instance start and end.
        viewModel = new EventViewModel(context, item, position, listener);
        binding.setViewModel(viewModel);
        // Applies the values at once so a recycled row shows the new event when it is laid out.
        binding.executePendingBindings();
    }
}
