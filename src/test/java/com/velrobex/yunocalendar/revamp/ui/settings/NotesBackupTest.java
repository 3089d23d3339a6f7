/*
 * Covers notes backup and restore through the settings screen, and the one-time move of old-store
 * notes into the Room database. Notes are written and read through a data source on a database
 * built under the name the screens open. all() renders every stored note as id=text; so the whole
 * database can be compared as one string. Both tests use the shared waitFor to let background work
 * finish. The migration test watches RoomMigrationPrefs to know when the copy is done.
 */
package com.velrobex.yunocalendar.revamp.ui.settings;

import static com.velrobex.yunocalendar.revamp.ui.notes.NotesActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.room.Room;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.RoomMigrationPrefs;
import com.velrobex.yunocalendar.helpers.notes.CalendarNotesStore;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;
import com.velrobex.yunocalendar.revamp.data.local.db.room.CalendarNotesLocalDataSource;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;
import com.velrobex.yunocalendar.revamp.ui.main.MainActivity;

import java.io.File;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NotesBackupTest {
    /**
     * A new instance, and so a new data source, is built for each test; main-thread queries are
     * allowed so the blocking calls below can run on the test thread.
     */
    private final CalendarNotesLocalDataSource notes = new CalendarNotesLocalDataSource(Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppRoomDatabase.class, "com.velrobex.hongkongcalendar.db").allowMainThreadQueries().build());

    @Test
    public void backupToFileThenRestoreIntoEmptiedDatabase() {
        // Starts this test from an already migrated state; the other test covers the migration
        // path.
        RoomMigrationPrefs.setMigratedToRoom(RuntimeEnvironment.getApplication(), true);
        notes.saveNote(new GregorianCalendar(2020, 2, 5), "Dentist, 9am").blockingAwait();
        notes.saveNote(new GregorianCalendar(2021, 6, 1), "Trip").blockingAwait();
        String before = all();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivityTest.clickRow(settings, R.string.key_pref_settings_screen_notes_backup);
        // Item 1 of the backup dialog is the choice that writes a file and shares it, as the
        // ACTION_SEND check below shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The backup must be the only file under the cache's CalendarNotes folder; if the folder
        // is missing, listFiles returns null and the length check throws.
        File[] backups = new File(settings.getCacheDir(), "CalendarNotes").listFiles();
        assertEquals(1, backups.length);

        notes.deleteNote(new GregorianCalendar(2020, 2, 5)).blockingAwait();
        notes.deleteNote(new GregorianCalendar(2021, 6, 1)).blockingAwait();
        assertEquals("", all());

        SettingsActivityTest.clickRow(settings, R.string.key_pref_settings_screen_notes_restore);
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The backup file is handed back as a file URI in the result data, the way a content
        // picker returns its pick.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(backups[0])));
        // Restore completes in the background; waitFor polls until the database matches the
        // snapshot again, and the assertion reports any mismatch.
        waitFor(() -> all().equals(before));
        assertEquals(before, all());
    }

    @Test
    public void oldStoreNoteIsMigratedOnce() {
        // The note is written through the old store before the migration flag is set in this test,
        // so creating the main activity should copy it.
        CalendarNotesStore.saveNotes(new GregorianCalendar(2020, 2, 5), "Old note");
        Robolectric.buildActivity(MainActivity.class).create();
        waitFor(() -> RoomMigrationPrefs.isMigratedToRoom(RuntimeEnvironment.getApplication()));
        // Ids are yyyyMMdd strings with a one-based month, so 5 March 2020 (month index 2) becomes
        // 20200305.
        assertEquals("20200305=Old note;", all());

        notes.deleteNote(new GregorianCalendar(2020, 2, 5)).blockingAwait();
        // A second start must not bring the deleted note back from the old store, which shows the
        // migration does not repeat once the flag is set.
        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals("", all());
    }

    private String all() {
        StringBuilder out = new StringBuilder();
        // blockingFirst takes the first list the notes stream emits; the string keeps the query's
        // order, so the comparisons rely on that order being stable.
        for (CalendarNotesRoom note : notes.getAllNotes().blockingFirst()) out.append(note.id).append('=').append(note.notes).append(';');
        return out.toString();
    }
}
