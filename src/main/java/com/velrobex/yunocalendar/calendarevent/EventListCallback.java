/*
 * Single-method callback that receives an ArrayList of CalendarEvent objects.
 */
package com.velrobex.yunocalendar.calendarevent;

import java.util.ArrayList;

public interface EventListCallback {
    void onEventsLoaded(ArrayList<CalendarEvent> calendarEvents);
}
