/*
 * Abstract list entry identified by its label. Two items are equal only when they are of the same
 * concrete class and have equal labels, with two null labels counting as equal. hashCode hashes
 * the same label, so it stays consistent with equals. Subclasses supply ordering, their view and
 * their ItemType.
 */
package com.velrobex.yunocalendar.widget;

import android.content.Context;
import android.view.ViewGroup;

// Base class for labelled list items; each item type builds its own view

public abstract class CalendarListItem implements Comparable <CalendarListItem> {
    protected String label;
    public CalendarListItem() {
    }

    public String getLabel() {
        return label;
    }

    @Override public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null label contributes 0, giving a hash of 31.
        result = prime * result + ((label == null) ? 0 : label.hashCode());
        return result;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        CalendarListItem other = (CalendarListItem) o;
        if (label == null) {
            if (other.label != null) return false;
        } else if (!label.equals(other.label)) return false;
        return true;
    }

    public abstract ViewGroup createView(
            Context context, ViewGroup parent);

    // IMPORTANT: exposes item's type
    public abstract ItemType getItemType();

	public static enum ItemType {EVENT, SEPARATOR};

}
