/*
 * Shows a mixed list of section separators and rows in a ListView. Each CalendarListItem builds
 * its own view, and separators are marked as not selectable.
 */
package com.velrobex.yunocalendar.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.velrobex.yunocalendar.widget.CalendarListItem;

import java.util.List;

public class SeparatedListAdapter
        extends ArrayAdapter<CalendarListItem>
        implements ListAdapter {

    public SeparatedListAdapter(Context context,
                                int resource,
                                List<CalendarListItem> sectionAndRowItems)
    {
        super(context, resource, sectionAndRowItems);
    }

    // Return the view for each Adapter position.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call, and convertView is never reused.
        return getItem(position).createView(getContext(), parent);
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Separators report false, so the list does not treat them as clickable rows.
        return getItem(position).getItemType() != CalendarListItem.ItemType.SEPARATOR;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

}
