/*
 * List item of SEPARATOR type that shows only its label, inflated from the separator layout into a
 * new view on each createView call.
 */
package com.velrobex.yunocalendar.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrobex.hongkongcalendar.R;

// Separator item in the list
public class SeparatorListItem extends CalendarListItem {
	public SeparatorListItem(String label) {
		this.label = label;
	}

	@Override public ItemType getItemType() {
		return CalendarListItem.ItemType.SEPARATOR;
	}

	@Override public ViewGroup createView(
			Context context, ViewGroup parent) {
		// The view is built against parent for its layout params but is not attached; the caller
		// adds it.
		return inflateView(context, parent);
	}

	// Inflates the separator layout and shows the label in it
	public LinearLayout inflateView(Context context, ViewGroup parent) {
		// view inflated from layout/separator.xml file
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.separator, parent, false);
		TextView listElemTextView = (TextView) layout
				.findViewById(R.id.label);
		listElemTextView.setText(getLabel());
		return layout;
	}

	@Override
	public int compareTo(CalendarListItem another) {
		return compareItems(another);
	}

	@Override
	public String toString() {
		return label;
	}

	/**
	 * Always returns 0, so every separator compares equal to any item, and a stable sort keeps
	 * separators where they were.
	 */
	public int compareItems(CalendarListItem other) {
		return 0;

	}
}
