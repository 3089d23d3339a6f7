/*
 * Immutable pair of strings: CalendarSettingsFragment posts one per preference change, with the
 * category built from the key and the new value as text.
 */
package com.velrobex.yunocalendar.eventbus;

public class CalendarSettingsEvent {
    private final String category;
    private final String event;

    public CalendarSettingsEvent(String category, String event) {
        this.category = category;
        this.event = event;
    }

    public String getCategory() {
        return category;
    }

    public String getEvent() {
        return event;
    }
}
