/*
 * Runs CalendarNotesLocalDataSource through saving, reading, merging, searching and deleting notes
 * on one named Room database. Along the way it checks the yyyyMMdd ids, the " | " join that
 * merging applies to existing text, and that saving empty text leaves no row behind.
 */
package com.velrobex.yunocalendar.revamp.data.local.db.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.room.Room;

import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarNotesLocalDataSourceTest {

    @Test
    public void savesReadsMergesAndDeletesNotes() {
        Application app = RuntimeEnvironment.getApplication();
        AppRoomDatabase db = Room.databaseBuilder(app, AppRoomDatabase.class, "com.velrobex.hongkongcalendar.db").allowMainThreadQueries().build();
        CalendarNotesLocalDataSource notes = new CalendarNotesLocalDataSource(db);
        Calendar day = new GregorianCalendar(2026, Calendar.MARCH, 5);

        notes.saveNote(day, "Dentist").blockingAwait();
        assertEquals("Dentist", notes.getNote(day).notes);
        // Note ids are yyyyMMdd strings, so 5 March 2026 is "20260305" and comes back for the year
        // prefix 2026.
        assertEquals("20260305", notes.getNotesByIdPrefix(2026).blockingFirst().get(0).id);

        // This merge appends "Lunch" to the existing "Dentist" note and creates the 6 March note,
        // which had no row before.
        notes.mergeNotes(Arrays.asList(note("20260305", "Lunch"), note("20260306", "Gym"))).blockingAwait();
        // Merging the same "Lunch" note a second time leaves the text unchanged, so the merge does
        // not add the same note twice.
        notes.mergeNotes(Arrays.asList(note("20260305", "Lunch"))).blockingAwait();
        assertEquals("Dentist | Lunch", notes.getNote(day).notes);
        assertEquals(1, notes.searchNotes("Gym", 2026).blockingFirst().size());

        notes.deleteNote(day).blockingAwait();
        assertNull(notes.getNote(day));
        // Saving empty text for 6 March removes its "Gym" note. With 5 March already deleted, no
        // notes are left.
        notes.saveNote(new GregorianCalendar(2026, Calendar.MARCH, 6), "").blockingAwait();
        assertEquals(0, notes.getAllNotes().blockingFirst().size());
    }

    private static CalendarNotesRoom note(String id, String text) {
        CalendarNotesRoom note = new CalendarNotesRoom();
        note.id = id;
        note.notes = text;
        return note;
    }
}
