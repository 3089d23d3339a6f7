/*
 * Looks up and saves per-day notes keyed by the day's date as yyyyMMdd text, going through
 * CalendarNotes for get, getAll, save and update. saveNotes inserts a new entry when none exists
 * for that day; otherwise it replaces the text of the existing entry.
 */
package com.velrobex.yunocalendar.helpers.notes;

import com.noelchew.util.DateUtils;
import com.velrobex.yunocalendar.model.CalendarNotes;
import logging.Logger;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarNotesStore {

    public static CalendarNotes getNotes(Calendar calendar) {
        // Time of day is dropped, so two Calendars on the same day at different hours give the
        // same key.
        String date = DateUtils.formatDate(calendar.getTime(), "yyyyMMdd");
        CalendarNotes tempNotes = new CalendarNotes();
        return tempNotes.get(date);
    }

    public static ArrayList<CalendarNotes> getAllNotes() {
        CalendarNotes tempNotes = new CalendarNotes();
        return tempNotes.getAll();
    }

    public static void saveNotes(Calendar calendar, String userNotes) {
        String date = DateUtils.formatDate(calendar.getTime(), "yyyyMMdd");

        CalendarNotes tempNotes = new CalendarNotes();
        CalendarNotes existingNotes = tempNotes.get(date);

        if (existingNotes == null) {
            CalendarNotes calendarNotes = new CalendarNotes(date, userNotes);
            boolean isSaved = calendarNotes.save();
            // Save and update failures are only logged. The caller gets no result and cannot tell
            // whether the note was stored.
            if (!isSaved) Logger.error("Save error!");
            else Logger.debug("Save success.");
        } else {
            existingNotes.setNotes(userNotes);
            boolean isUpdated = existingNotes.update();
            if (!isUpdated) Logger.error("Update error!");
            else Logger.debug("Update success.");
        }
    }

}
