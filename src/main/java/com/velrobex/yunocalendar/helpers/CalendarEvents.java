/*
 * Finds which device calendar events touch a given day, reading from a static cache that is filled
 * on first use with events from the start of last year to the end of next year. getEventsOn walks
 * every cached event and keeps those whose first and last day enclose the requested day. setEvents
 * lets other code replace the cache directly. All-day events are judged on UTC days and timed
 * events on the default zone, while the requested day is read in its own calendar's zone.
 */
package com.velrobex.yunocalendar.helpers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.velrobex.yunocalendar.calendarevent.CalendarEvent;
import com.velrobex.yunocalendar.calendarevent.CalendarEventLoader;
import logging.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class CalendarEvents
{
    private static ArrayList<CalendarEvent> cachedEvents;

    /**
     * Returns a new list on each call and leaves the cached list unchanged.
     */
    public static ArrayList<CalendarEvent> getEventsOn(Context context, Calendar calendar) {
        ArrayList<CalendarEvent> eventsOnDate = new ArrayList<>();
        ArrayList<CalendarEvent> events = loadEvents(context);
        for (int i = 0; i < events.size(); i++) {

            if (events.get(i).getAllDay() == 1) {
                Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                start.setTimeInMillis(events.get(i).getOriginalStart());
                start.set(Calendar.HOUR_OF_DAY, 0);
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.SECOND, 0);
                start.set(Calendar.MILLISECOND, 0);
                Calendar end = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                end.setTimeInMillis(events.get(i).getOriginalEnd());
                // Ends are treated as exclusive: stepping back one second moves an all-day end
                // that falls at midnight into the previous day, so a one-day event does not also
                // match the next day.
                end.add(Calendar.SECOND, -1);
                end.set(Calendar.HOUR_OF_DAY, 23);
                end.set(Calendar.MINUTE, 59);
                end.set(Calendar.SECOND, 59);
                end.set(Calendar.MILLISECOND, 0);

                // The day, compared by year and then by day-of-year, must fall between the start
                // and the end inclusive.
                if (calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
                        >= start.get(Calendar.YEAR) * 1000 + start.get(Calendar.DAY_OF_YEAR)
                        && calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
                        <= end.get(Calendar.YEAR) * 1000 + end.get(Calendar.DAY_OF_YEAR)) {
                    eventsOnDate.add(events.get(i));
                }
            }
            // Non all-day events
            else {
                // Timed events use the default zone, so an event is listed on every local day from
                // its start through the day that holds its last second.
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(events.get(i).getOriginalStart());
                start.set(Calendar.HOUR_OF_DAY, 0);
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.SECOND, 0);
                start.set(Calendar.MILLISECOND, 0);
                Calendar end = Calendar.getInstance();
                end.setTimeInMillis(events.get(i).getOriginalEnd());
                // An event ending exactly at midnight is therefore not listed on the following
                // day.
                end.add(Calendar.SECOND, -1);


                // The key year*1000 + day-of-year keeps days in order because day-of-year never
                // exceeds 366; for example, day 60 of 2024 becomes 2024060, which sorts after any
                // day of 2023.
                if (calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
                        >= start.get(Calendar.YEAR) * 1000 + start.get(Calendar.DAY_OF_YEAR)
                        && calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
                        <= end.get(Calendar.YEAR) * 1000 + end.get(Calendar.DAY_OF_YEAR)) {
                    eventsOnDate.add(events.get(i));
                }
            }
        }
        return eventsOnDate;
    }

    /**
     * The cache reloads whenever it is null or empty, so with no events, or without permission,
     * the permission check and the query run again on every call.
     */
    private static ArrayList<CalendarEvent> loadEvents(Context context) {
        if (cachedEvents == null || cachedEvents.isEmpty()) {

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR)
                    == PackageManager.PERMISSION_GRANTED) {
                // The window spans January 1 of last year through December 31 of next year, with
                // both ends keeping the current time of day. Days outside it never match in
                // getEventsOn unless setEvents supplies other data.
                Calendar start = Calendar.getInstance();
                start.add(Calendar.YEAR, -1);
                start.set(Calendar.MONTH, 0);
                start.set(Calendar.DATE, 1);
                Calendar end = Calendar.getInstance();
                end.add(Calendar.YEAR, 1);
                end.set(Calendar.MONTH, 11);
                end.set(Calendar.DATE, 31);

                cachedEvents = CalendarEventLoader.getCalendarEvents(context, start, end);


            } else {
                Logger.error("Read Calendar Permission NOT GRANTED!");
                cachedEvents = new ArrayList<>();
            }
        }
        return cachedEvents;
    }

    /**
     * Replaces the cache outright; passing null or an empty list makes the next lookup load from
     * the device again.
     */
    public static void setEvents(ArrayList<CalendarEvent> events) {
        cachedEvents = events;
    }
}
