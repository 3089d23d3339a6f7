/*
 * Queries the Android calendar provider for visible instances whose start lies in a millisecond
 * window and turns each cursor row into CalendarEvent objects. A row without an RRULE becomes one
 * event. The first row carrying an RRULE for a given event id is expanded locally with the rfc5545
 * recurrence library into one event per occurrence up to the window end, and later rows with that
 * id are dropped. Occurrences of timed events with day-based rules may be moved by a day. The
 * combined list is sorted by instance start before it is returned.
 */
package com.velrobex.yunocalendar.calendarevent;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.noelchew.ui.ResourceUtils;
import com.velrobex.yunocalendar.util.Analytics;

import logging.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.dmfs.rfc5545.DateTime;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.dmfs.rfc5545.recurrenceset.RecurrenceList;
import org.dmfs.rfc5545.recurrenceset.RecurrenceRuleAdapter;
import org.dmfs.rfc5545.recurrenceset.RecurrenceSet;
import org.dmfs.rfc5545.recurrenceset.RecurrenceSetIterator;

public class CalendarEventLoader {

    public static ArrayList<CalendarEvent> getCalendarEvents(Context context, Calendar startCalendar, Calendar endCalendar){
        ContentResolver contentResolver = context.getContentResolver();

        // The Instances URI requires the begin and end milliseconds as two path segments, in that
        // order.
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, startCalendar.getTimeInMillis());
        ContentUris.appendId(builder, endCalendar.getTimeInMillis());

        // The selection also keeps only rows whose DTSTART lies between the two times inclusive
        // and whose VISIBLE is 1, with the times concatenated in as plain numbers. The getters
        // below use the trailing column numbers, so any change to the projection must renumber
        // them. A null cursor skips the loop and yields an empty list.
        Cursor cursor = contentResolver.query(builder.build(),
                new String[]{
                        CalendarContract.Instances.EVENT_ID, //0
                        CalendarContract.Instances.CALENDAR_ID, //1
                        CalendarContract.Instances.TITLE, //2
                        CalendarContract.Instances.DESCRIPTION, //3
                        CalendarContract.Instances.DISPLAY_COLOR, //4
                        CalendarContract.Instances.EVENT_LOCATION, //5
                        CalendarContract.Instances.DTSTART, //6
                        CalendarContract.Instances.DTEND, //7
                        CalendarContract.Instances.ALL_DAY, //8
                        CalendarContract.Instances.DURATION, //9
                        CalendarContract.Instances.RRULE, //10
                        CalendarContract.Instances.RDATE, //11
                        CalendarContract.Instances.EXRULE, //12
                        CalendarContract.Instances.EXDATE //13
                },
                CalendarContract.Instances.DTSTART + " >= " + startCalendar.getTimeInMillis() + " and " + CalendarContract.Instances.DTSTART + " <= " + endCalendar.getTimeInMillis() + " and " + CalendarContract.Instances.VISIBLE + " = 1",
                null,
                CalendarContract.Instances.DTSTART + " ASC");

        ArrayList<CalendarEvent> calendarEvents = new ArrayList<>();
        while(cursor != null && cursor.moveToNext()){
            long eventId = cursor.getLong(0);
            long calendarId = cursor.getLong(1);
            String label = cursor.getString(2);
            String description = cursor.getString(3);
            int color;
            // If the colour cannot be read as an int, the row gets holo_green_light. An analytics
            // error event then records the exception message, or "no message" when it has none.
            try{
                color = cursor.getInt(4);
            }catch (IllegalArgumentException iae){
                color = ResourceUtils.getColor(context, android.R.color.holo_green_light);
                if(!TextUtils.isEmpty(iae.getMessage())){
                    Analytics.trackEvent(context, "Error", "CalendarEventUtil (displayColor) - " + iae.getMessage());
                }else{
                    Analytics.trackEvent(context, "Error", "CalendarEventUtil (displayColor) - no message");
                }
            }
            String location = cursor.getString(5);
            long originalStart = cursor.getLong(6);
            long originalEnd = cursor.getLong(7);
            int allDay = cursor.getInt(8);
            String duration = cursor.getString(9);
            String rrule = cursor.getString(10);
            String rdate = cursor.getString(11);
            String exrule = cursor.getString(12);
            String exdate = cursor.getString(13);

            if(rrule != null && !rrule.isEmpty()){
                boolean shouldSkipEvent = false;
                // Linear scan of everything added so far. If any earlier entry has this event id,
                // the row is skipped, so each series is expanded only once however many rows the
                // provider returned for it. The cost grows with the square of the row count.
                for(int i = 0; i < calendarEvents.size(); i++){
                    if(calendarEvents.get(i).getEventId() == eventId){
                        shouldSkipEvent = true;
                        break;
                    }
                }
                if(!shouldSkipEvent){
                    try {
                        RecurrenceRule recurrenceRule = new RecurrenceRule(rrule);
                        DateTime start = new DateTime(originalStart);
                        DateTime end = new DateTime(endCalendar.getTimeInMillis());
                        // EXRULE and EXDATE take their occurrences out; EXDATE may begin with its zone ("Asia/Hong_Kong;20250110T100000").
                        RecurrenceSet recurrenceSet = new RecurrenceSet();
                        recurrenceSet.addInstances(new RecurrenceRuleAdapter(recurrenceRule));
                        if(exrule != null && !exrule.isEmpty())
                            recurrenceSet.addExceptions(new RecurrenceRuleAdapter(new RecurrenceRule(exrule)));
                        if(exdate != null && !exdate.isEmpty()){
                            int zoneEnd = exdate.indexOf(';');
                            // Without a ';', zoneEnd is -1, so substring(0) keeps the whole string
                            // and the dates are read as UTC. TimeZone.getTimeZone turns an unknown
                            // zone id into GMT.
                            recurrenceSet.addExceptions(new RecurrenceList(exdate.substring(zoneEnd + 1), zoneEnd < 0 ? DateTime.UTC : TimeZone.getTimeZone(exdate.substring(0, zoneEnd))));
                        }
                        // Iteration begins at the series start itself, in the UTC zone that
                        // DateTime(long) gives.
                        RecurrenceSetIterator instances = recurrenceSet.iterator(start.getTimeZone(), start.getTimestamp());
                        // Rules that name days (BYDAY, BYMONTHDAY, BYYEARDAY, BYWEEKNO) are read on UTC dates here, so a timed
                        // event may need the shift below. Other rules, and all-day events, keep the start's own date.
                        boolean namesDays = allDay == 0 && (recurrenceRule.hasPart(RecurrenceRule.Part.BYDAY) || recurrenceRule.hasPart(RecurrenceRule.Part.BYMONTHDAY)
                                || recurrenceRule.hasPart(RecurrenceRule.Part.BYYEARDAY) || recurrenceRule.hasPart(RecurrenceRule.Part.BYWEEKNO));
                        // retries caps an infinite rule at 1000 occurrences; a finite rule is
                        // bounded only by the end check below. debugStr is a random id that tags
                        // this series' log lines.
                        int retries = 1000;
                        String debugStr = UUID.randomUUID().toString();
                        while (instances.hasNext()) {
                            if(recurrenceRule.isInfinite()){
                                if(retries <= 0){
                                    break;
                                }else
                                    retries--;
                            }
                            DateTime nextInst = new DateTime(instances.next());
                            // Occurrences arrive in ascending order, so the first one past the
                            // window end stops the series. An occurrence exactly at the end is
                            // kept.
                            if(nextInst.getTimestamp() > endCalendar.getTimeInMillis())
                                break;
                            Logger.tag("Calendar1").debug(debugStr + " Repetitive Event Next Instance: " + nextInst.toString());
                            Calendar startCal = Calendar.getInstance();
                            startCal.setTimeInMillis(originalStart);
                            long instanceStart = nextInst.getTimestamp();
                            // Each expanded occurrence is given an end 5000 ms (five seconds)
                            // after its start.
                            long instanceEnd = nextInst.getTimestamp() + 5000L;
                            // Move the instance by a day when the timezone offset pushes a named day across the date boundary
                            if(namesDays && TimeZone.getDefault().getRawOffset() > 0){
                                // Dividing by one hour is integer division, so +5:30 counts as 5.
                                // With +8 hours, a series starting at 07:00 gives 8 > 7, so every
                                // occurrence moves back 24 hours; a series starting at 09:00 is
                                // left as it is. The raw offset excludes daylight saving.
                                if(TimeZone.getDefault().getRawOffset() / TimeUnit.HOURS.toMillis(1) > startCal.get(Calendar.HOUR_OF_DAY)){
                                    instanceStart -= TimeUnit.DAYS.toMillis(1L);
                                    instanceEnd -= TimeUnit.DAYS.toMillis(1L);
                                }
                            }else if(namesDays && TimeZone.getDefault().getRawOffset() / TimeUnit.HOURS.toMillis(1) + 24 < startCal.get(Calendar.HOUR_OF_DAY)){
                                instanceStart += TimeUnit.DAYS.toMillis(1L);
                                instanceEnd += TimeUnit.DAYS.toMillis(1L);
                            }
                            // Both start pairs get the shifted occurrence time, so for an expanded
                            // event getOriginalStart returns the occurrence rather than the series
                            // start.
                            calendarEvents.add(new CalendarEvent(eventId, calendarId, label, description, color, location, instanceStart, instanceStart, instanceEnd, instanceEnd, allDay, duration, rrule, rdate, exrule, exdate));
                        }
                    } catch (InvalidRecurrenceRuleException e) {
                        // A bad rule, EXRULE, EXDATE or zone string abandons the rest of this
                        // series. The exception is printed and sent to Crashlytics, any
                        // occurrences already added stay, and loading moves on to the next row.
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            }else{
                calendarEvents.add(new CalendarEvent(eventId, calendarId, label, description, color, location, originalStart, originalStart, originalEnd, originalEnd, allDay, duration, rrule, rdate, exrule, exdate));
            }
        }
        if(cursor != null){
            cursor.close();
        }
        // Expanded occurrences are appended one series at a time, out of step with later rows, so
        // this sort by instance start (through compareTo) restores the order. The sort is stable,
        // so ties keep their insertion order.
        Collections.sort(calendarEvents);
        return calendarEvents;
    }

}
