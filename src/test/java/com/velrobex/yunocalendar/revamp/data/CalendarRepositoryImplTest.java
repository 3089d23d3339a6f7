/*
 * Builds CalendarRepositoryImpl on the shipped assets and checks what it derives from them: month
 * grids, single cells with lunar text and festivals, the exhibitions and more-info lists, and
 * device events that cross a date. Only the first test gives it a notes source and a preference
 * store, using an in-memory Room database. The other two pass null for both and still get their
 * results.
 */
package com.velrobex.yunocalendar.revamp.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;

import com.google.gson.Gson;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.yunocalendar.calendarevent.CalendarEvent;
import com.velrobex.yunocalendar.helpers.CalendarEvents;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;
import com.velrobex.yunocalendar.revamp.data.local.db.room.CalendarNotesLocalDataSource;
import com.velrobex.yunocalendar.revamp.data.local.file.LocalFileDataSourceImpl;
import com.velrobex.yunocalendar.revamp.data.local.prefs.PreferenceStoreImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarRepositoryImplTest {

    @Test
    public void readsAMonthFromTheShippedAssets() {
        Application app = RuntimeEnvironment.getApplication();
        // An in-memory database keeps nothing between tests. Main-thread queries are allowed
        // because blockingFirst waits on the test thread.
        AppRoomDatabase db = Room.inMemoryDatabaseBuilder(app, AppRoomDatabase.class).allowMainThreadQueries().build();
        CalendarRepositoryImpl repository = new CalendarRepositoryImpl(app, new CalendarNotesLocalDataSource(db),
                new PreferenceStoreImpl(app), new Gson(), new LocalFileDataSourceImpl(app));

        // 1 February 2026 is a Sunday; the default layout puts weekdays in rows, weeks in columns
        assertEquals(Calendar.SUNDAY, repository.getCalMonth(2026, 2).blockingFirst().getCalCells().get(0).getDayOfWeek());
        int columns = repository.getWeekStart(2026, 2, Calendar.SUNDAY);
        // With Sunday as the first weekday, the repository reports five week columns for February
        // 2026, and getCalCells2 returns seven rows of that many cells.
        assertEquals(5, columns);
        ArrayList<CalCell> cells = repository.getCalCells2(2026, 2).blockingFirst();
        assertEquals(7 * columns, cells.size());
        // Cells are stored row by row, with one row per weekday, so row 2, column 3 sits at index
        // 2 × 5 + 3 = 13. The test expects the 17th there.
        CalCell tuesdayOfWeek3 = cells.get(2 * columns + 3);
        assertEquals(17, tuesdayOfWeek3.getDay());
        assertEquals("正月初一", tuesdayOfWeek3.getChineseLunarDate().getDisplayText());
        assertEquals("Lunar New Year's Day", tuesdayOfWeek3.getFestDays().get(0).getFestLabels().get(0).getTitle());

        // java.util.Calendar months start at zero, so the named constant APRIL is used rather than
        // the number 4.
        CalCell goodFriday = repository.getCalCell(2026, new GregorianCalendar(2026, Calendar.APRIL, 3)).blockingFirst();
        assertEquals("Good Friday", goodFriday.getFestDays().get(0).getFestLabels().get(0).getTitle());
        // This is the lunar display text the shipped data gives for 25 September 2026.
        assertEquals("八月十五", repository.getCalCell(2026, new GregorianCalendar(2026, Calendar.SEPTEMBER, 25))
                .blockingFirst().getChineseLunarDate().getDisplayText());
    }

    @Test
    public void servesExhibitionsAndMoreInfoFromTheirAssets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CalendarRepositoryImpl repository = new CalendarRepositoryImpl(app, null, null, new Gson(), new LocalFileDataSourceImpl(app));
        // Start dates are yyyyMMdd integers, so 28 January 2017 is 20170128.
        assertEquals(20170128, repository.getExhibitions().blockingFirst().get(0).getStartDate());
        assertEquals("expandableList", repository.getMoreInfo().blockingFirst().getMoreInfoArrayList().get(2).getType());
    }

    @Test
    public void aDeviceEventOverTheNewYearIsOnItsJanuaryDay() {
        Application app = RuntimeEnvironment.getApplication();
        CalendarRepositoryImpl repository = new CalendarRepositoryImpl(app, null, null, new Gson(), new LocalFileDataSourceImpl(app));
        // The event runs from 30 December 2025 10:00 to 2 January 2026 10:00, so it covers 1
        // January although it starts in the year before.
        long start = new GregorianCalendar(2025, Calendar.DECEMBER, 30, 10, 0).getTimeInMillis();
        long end = new GregorianCalendar(2026, Calendar.JANUARY, 2, 10, 0).getTimeInMillis();
        ArrayList<CalendarEvent> events = new ArrayList<>();
        events.add(new CalendarEvent(1, 1, "Trip", "", 0, "", start, start, end, end, 0, null, null, null, null, null));
        // CalendarEvents holds the events statically. The finally block clears them so the trip
        // cannot appear in any later test.
        CalendarEvents.setEvents(events);
        try {
            assertEquals(1, repository.getEventsForDate(new GregorianCalendar(2026, Calendar.JANUARY, 1)).blockingFirst().size());
        } finally {
            CalendarEvents.setEvents(null);
        }
    }
}
