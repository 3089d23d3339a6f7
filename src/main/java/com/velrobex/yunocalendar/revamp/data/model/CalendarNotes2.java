/*
 * Wraps a calendar note whose key is a yyyyMMdd date string, pairing that key and the note text
 * with a Calendar parsed from it. All three constructors go through init, so notes from the Room
 * table, from the older CalendarNotes model or from raw strings all get the same parsed date
 * pinned to 00:01. getCountdownText and compareTo both work from that Calendar, and the two static
 * helpers convert whole lists.
 */
package com.velrobex.yunocalendar.revamp.data.model;

import android.content.Context;

import com.google.firebase.database.Exclude;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;
import com.velrobex.yunocalendar.model.CalendarNotes;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class CalendarNotes2 implements Comparable<CalendarNotes2> {

    private String dateKey;
    private Calendar calendar;
    private String notes;

    /**
     * The Room row's id becomes the date key, so it has to be a yyyyMMdd string for the parse in
     * init to give the intended date.
     */
    public CalendarNotes2(CalendarNotesRoom calendarNotes) {
        init(calendarNotes.id, calendarNotes.notes);
    }

    public CalendarNotes2(CalendarNotes calendarNotes) {
        init(calendarNotes.getUuid(), calendarNotes.getNotes());
    }

    public CalendarNotes2(String uuid, String notes) {
        init(uuid, notes);
    }

    /**
     * Stores the key and text, then parses the key as yyyyMMdd and sets the time to exactly
     * 00:01:00.000. getCountdownText sets today to the same time of day, so the two instants
     * differ by whole days apart from daylight-saving shifts.
     */
    private void init(String uuid, String notes) {
        this.dateKey = uuid;
        this.notes = notes;

        calendar = DateFormatUtils.toCalendar(DateFormatUtils.parseDate(uuid, "yyyyMMdd"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 1);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public String getDateKey() {
        return dateKey;
    }

    /**
     * Only the key changes here; calendar keeps the date parsed from the key given at
     * construction.
     */
    public void setDateKey(String dateKey) {
        this.dateKey = dateKey;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Exclude
    public String getCountdownText(Context context) {
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 1);
        todayCalendar.set(Calendar.SECOND, 0);
        todayCalendar.set(Calendar.MILLISECOND, 0);

        // Both calendars sit at 00:01, so a note three days ahead gives 259,200,000 ms, which
        // rounds to 3. Rounding absorbs the hour gained or lost at a daylight-saving change.
        long difference = getCalendar().getTimeInMillis() - todayCalendar.getTimeInMillis();
        long diff = Math.round(difference / (double) TimeUnit.DAYS.toMillis(1));
        String text;
        // Zero days gives today and ±1 gives tomorrow or yesterday. Larger counts give days-to-go
        // or days-ago text, and the days-ago string gets the count made positive, so -4 is shown
        // as 4.
        if (diff == 0) {
            text = context.getString(R.string.calendar_cell_details_today);
        } else if (diff > 0) {
            if (diff == 1) {
                text = context.getString(R.string.calendar_cell_details_tomorrow);
            } else {
                text = context.getString(R.string.calendar_cell_details_days_to_go, diff);
            }
        } else {
            if (diff == -1) {
                text = context.getString(R.string.calendar_cell_details_yesterday);
            } else {
                text = context.getString(R.string.calendar_cell_details_days_ago, -1 * diff);
            }
        }
        return text;
    }

    @Override
    public int compareTo(CalendarNotes2 another) {
        return (int) ((this.getCalendar().getTimeInMillis() - another.getCalendar().getTimeInMillis()) / 1000L);
    }

    /**
     * Wraps each Room row in input order; an empty list gives an empty result.
     */
    public static ArrayList<CalendarNotes2> getListFromCalendarNotesRoom(ArrayList<CalendarNotesRoom> calendarNotesRooms) {
        ArrayList<CalendarNotes2> calendarNotesArrayList = new ArrayList<>();
        for (CalendarNotesRoom calendarNotes : calendarNotesRooms) {
            calendarNotesArrayList.add(new CalendarNotes2(calendarNotes));
        }
        return calendarNotesArrayList;
    }

    public static ArrayList<CalendarNotes2> getListFromCalendarNotes(ArrayList<CalendarNotes> calendarNotesRooms) {
        ArrayList<CalendarNotes2> calendarNotesArrayList = new ArrayList<>();
        for (CalendarNotes calendarNotes : calendarNotesRooms) {
            calendarNotesArrayList.add(new CalendarNotes2(calendarNotes));
        }
        return calendarNotesArrayList;
    }
}
