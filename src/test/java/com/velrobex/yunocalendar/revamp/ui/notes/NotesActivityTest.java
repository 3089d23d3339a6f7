/*
 * Seeds the notes database, opens the notes screen for one year, and checks the month grouping,
 * the search filter and the date returned when a note is picked. It then checks that the main
 * activity turns that result into a start of the day viewer. The class also holds waitFor, which
 * other tests import to pump the main looper until a condition holds. texts flattens a view tree
 * into a pipe-separated string so a whole list can be compared in one assertion.
 */
package com.velrobex.yunocalendar.revamp.ui.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;
import com.velrobex.yunocalendar.revamp.data.local.db.room.CalendarNotesLocalDataSource;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity;
import com.velrobex.yunocalendar.revamp.ui.main.MainActivity;

import java.util.GregorianCalendar;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w2000dp-h3000dp")
public class NotesActivityTest {

    @Test
    public void listsYearNotesByMonthSearchesAndReturnsPickedDate() {
        CalendarNotesLocalDataSource notes = new CalendarNotesLocalDataSource(Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppRoomDatabase.class, "com.velrobex.hongkongcalendar.db").allowMainThreadQueries().build());
        // GregorianCalendar months are zero-based: (2020, 2, 5) is 5 March 2020 and (2020, 6, 1)
        // is 1 July; the 2021 note lies outside the requested year and must not be listed.
        notes.saveNote(new GregorianCalendar(2020, 2, 5), "Dentist").blockingAwait();
        notes.saveNote(new GregorianCalendar(2020, 2, 20), "Lunch with Amy").blockingAwait();
        notes.saveNote(new GregorianCalendar(2020, 6, 1), "Dentist again").blockingAwait();
        notes.saveNote(new GregorianCalendar(2021, 2, 5), "Dentist next year").blockingAwait();

        // create() alone gives an activity that can start the notes screen and later receive its
        // result.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        NotesActivity.start(main, 2020);
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        NotesActivity activity = Robolectric.buildActivity(NotesActivity.class, opened).setup().get();
        RecyclerView list = findRecycler(activity.getWindow().getDecorView());
        // Five children: the March header, two March notes, the July header and the July note.
        waitFor(() -> list.getChildCount() == 5);
        // Each header adds its month name and each note row its weekday, day of month and text, as
        // texts() joins them.
        assertEquals("March|THU|5|Dentist|FRI|20|Lunch with Amy|July|WED|1|Dentist again|", texts(list));
        View screen = activity.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888))); // the sticky month header is drawn over the list

        // Upper case and a trailing space still match both dentist notes, so the filter ignores
        // case and surrounding spaces; the lunch note drops out, leaving two headers and two
        // notes.
        activity.searchView.setQuery("DENTIST ", false);
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("March|THU|5|Dentist|July|WED|1|Dentist again|", texts(list));

        // Child 3 is the July note, after the March header, the March note and the July header.
        list.getChildAt(3).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The picked date comes back as a yyyyMMdd string with a one-based month: 20200701 for 1
        // July 2020.
        assertEquals("20200701", result.getStringExtra("calCell"));

        // Delivering the result by hand replays what the framework does when the notes screen
        // finishes with RESULT_OK.
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, result);
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(InteractiveScreensActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2020, viewer.getIntExtra("year", 0));
        // The viewer also gets a one-based month: 7 for July.
        assertEquals(7, viewer.getIntExtra("month", 0));
        assertEquals(1, viewer.getIntExtra("day", 0));
    }

    /**
     * Polls done up to 100 times, each round advancing the main looper's clock by 50 ms and
     * sleeping 50 ms of real time so background threads can deliver. A final idle() runs whatever
     * those deliveries posted. It never fails by itself: on timeout it just returns, and the
     * caller's assertion reports the failure.
     */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, or null if the tree
     * has none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static String texts(View view) {
        // A TextView adds its text plus a pipe separator; an empty text adds nothing, so blank
        // labels do not shift the expected string.
        if (view instanceof TextView) return ((TextView) view).getText().length() == 0 ? "" : ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        // Labels such as "3 days ago|" depend on today's date and are stripped; the regex runs at
        // every level of the recursion, which is harmless since a stripped label cannot reappear.
        return out.toString().replaceAll("[0-9]+ days ago\\|", "");
    }
}
