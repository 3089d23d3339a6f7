/*
 * Immutable pair of strings, a category and an event, both fixed at construction and returned
 * unchanged by the getters.
 */
package com.velrobex.yunocalendar.eventbus;

public class ReminderSettingsEvent {
    private final String category;
    private final String event;

    public ReminderSettingsEvent(String category, String event) {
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
