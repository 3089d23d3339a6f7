/*
 * Tests the calendar events screen against a content provider registered under the calendar
 * authority, so the app's event queries return rows this class writes. setUp fixes the default
 * zone to Asia/Hong_Kong and clears the rows. It then seeds next month with an all-day holiday on
 * the 10th, an overnight trip from the 11th at 20:00 to the 12th at 10:00, and a weekly class from
 * the 14th with three occurrences. launch grants calendar read access and waits for the list
 * adapter. The tests compare day headings and event labels, tap the month grid, check the
 * event-row view model's texts and check the permission request made from the drawer.
 */
package com.velrobex.yunocalendar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.calendarevent.CalendarEvent;
import com.velrobex.yunocalendar.helpers.CalendarSettings;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.revamp.ui.eventlist.EventViewModel;
import com.velrobex.yunocalendar.revamp.ui.main.MainActivity;
import com.velrobex.yunocalendar.widget.CalendarListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CalendarEventsActivityTest {

    /** The device's calendar provider: answers the Instances query with the rows a test puts here. */
    public static class DeviceCalendarProvider extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates and the test share one list; setUp
         * clears it so rows never carry over between tests.
         */
        static final List<Map<String, Object>> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Every query gets every row whatever its URI, selection or sort order, so any narrowing
         * to a date range has to happen in the app's own code.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map<String, Object> row : rows) {
                Object[] values = new Object[projection.length];
                // Columns follow the caller's projection by exact name, and a column that a row
                // lacks comes back as null.
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Read when JUnit builds the instance for a test, before setUp changes the default, so
     * tearDown can put it back.
     */
    private final TimeZone defaultZone = TimeZone.getDefault();
    /**
     * Midnight on the 1st of next month in the test zone; at() sets days and hours on a copy of
     * it.
     */
    private Calendar month;

    @Before
    public void setUp() {
        // A fixed zone makes day boundaries and heading texts the same on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Hong_Kong"));
        Robolectric.buildContentProvider(DeviceCalendarProvider.class).create(CalendarContract.AUTHORITY);
        DeviceCalendarProvider.rows.clear();
        month = Calendar.getInstance();
        // Using next month keeps every seeded event later than the time the tests run.
        month.add(Calendar.MONTH, 1);
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        // All-day rows are kept at UTC midnight, so the holiday starts at 00:00 UTC on the 10th
        // (08:00 in Hong Kong, still the 10th) and ends exactly 24 hours later.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 10);
        addRow(1, "Holiday", utc.getTimeInMillis(), utc.getTimeInMillis() + 86400000L, 1, null);
        // The trip ends at 10:00 on the 12th, so it is expected under both the 11th and the 12th.
        addRow(2, "Trip", at(11, 20), at(12, 10), 0, null);
        // An end of 0 stores DTEND as null, and the rule gives the row a one-hour DURATION. Weekly
        // with COUNT=3 from the 14th, the class is expected on the 14th, 21st and 28th.
        addRow(3, "Class", at(14, 10), 0, 0, "FREQ=WEEKLY;COUNT=3");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(defaultZone);
    }

    /**
     * Clones month because set mutates the calendar. For example, at(11, 20) is 20:00 test-zone
     * time on the 11th of next month.
     */
    private long at(int day, int hour) {
        Calendar c = (Calendar) month.clone();
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        return c.getTimeInMillis();
    }

    private static void addRow(long id, String title, long start, long end, int allDay, String rrule) {
        Map<String, Object> row = new HashMap<>();
        row.put(CalendarContract.Instances.EVENT_ID, id);
        row.put(CalendarContract.Instances.CALENDAR_ID, 1L);
        row.put(CalendarContract.Instances.TITLE, title);
        row.put(CalendarContract.Instances.DISPLAY_COLOR, 0xFF3F51B5);
        row.put(CalendarContract.Instances.DTSTART, start);
        row.put(CalendarContract.Instances.DTEND, end == 0 ? null : end);
        row.put(CalendarContract.Instances.ALL_DAY, allDay);
        row.put(CalendarContract.Instances.DURATION, rrule == null ? null : "PT1H");
        row.put(CalendarContract.Instances.RRULE, rrule);
        DeviceCalendarProvider.rows.add(row);
    }

    /**
     * Permission is granted before the activity is built. The loop then sleeps 10 ms and runs
     * pending main-looper tasks, up to 500 times, until the list has an adapter. If none appears
     * it returns anyway, and the caller's asserts fail.
     */
    private CalendarEventsActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        CalendarEventsActivity activity = Robolectric.buildActivity(CalendarEventsActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_view_events);
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** The day headings of the events list, in order. */
    private static List<String> dayLabels(CalendarEventsActivity activity) {
        // Separator items are the headings; the event items between them are skipped.
        ListView list = activity.findViewById(R.id.list_view_events);
        List<String> days = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            CalendarListItem item = (CalendarListItem) list.getAdapter().getItem(i);
            if (item.getItemType() == CalendarListItem.ItemType.SEPARATOR) days.add(item.getLabel());
        }
        return days;
    }

    private String label(int day) {
        // The same English pattern with the full weekday name must match the heading the list
        // shows for that day of next month.
        return new SimpleDateFormat("EEEE, MMM d, yyyy", Locale.ENGLISH).format(at(day, 12));
    }

    @Test
    public void showsEventsUnderTheirDatesAndADayTapScrollsToThatDay() {
        CalendarEventsActivity activity = launch();
        ListView list = activity.findViewById(R.id.list_view_events);

        // LinkedHashMap keeps headings in list order, so the equality check also checks the order
        // of days; an event row before the first separator would hit a null current list.
        Map<String, List<String>> byDay = new LinkedHashMap<>();
        List<String> current = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            CalendarListItem item = (CalendarListItem) list.getAdapter().getItem(i);
            if (item.getItemType() == CalendarListItem.ItemType.SEPARATOR) byDay.put(item.getLabel(), current = new ArrayList<>());
            else current.add(item.getLabel());
        }
        Map<String, List<String>> expected = new LinkedHashMap<>();
        // The holiday must appear only on the 10th, the trip on both days it spans and the class
        // on each of its three dates, with no other days.
        expected.put(label(10), Arrays.asList("Holiday"));
        expected.put(label(11), Arrays.asList("Trip"));
        expected.put(label(12), Arrays.asList("Trip"));
        expected.put(label(14), Arrays.asList("Class"));
        expected.put(label(21), Arrays.asList("Class"));
        expected.put(label(28), Arrays.asList("Class"));
        assertEquals(expected, byDay);

        // Next month, then a tap on the 12th in the month grid scrolls the list to that day's event.
        int event12 = 0;
        while (!label(12).equals(((CalendarListItem) list.getAdapter().getItem(event12)).getLabel())) event12++;
        // Steps from the 12th's heading to the trip row below it. The next assert makes sure that
        // row starts below the visible part of the list, so the later check proves the list
        // scrolled.
        event12++;
        assertTrue(event12 > list.getLastVisiblePosition());
        activity.findViewById(R.id.icon_text_view_right_arrow).performClick();
        CompactCalendarView calendar = activity.findViewById(R.id.compactcalendar_view);
        tapDay(calendar, 12);
        // Advancing the main looper by three seconds lets delayed work after the tap finish before
        // the visible range is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(list.getFirstVisiblePosition() <= event12 && event12 <= list.getLastVisiblePosition());

        // Add event on the tapped day: the prompt's yes fires the calendar app's insert intent.
        shadowOf(activity).clickMenuItem(34);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent insert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
        // The begin time is midnight of the tapped 12th in the test zone, not the start of any
        // event on it.
        assertEquals(at(12, 0), insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }

    @Test
    public void showTodayBeforeTheEventsHaveLoadedKeepsTheScreen() {
        // Stops after postCreate, without resume or waiting for the adapter, so the menu item is
        // clicked while the list may have no data yet; the test only needs the activity not to
        // finish.
        CalendarEventsActivity activity = Robolectric.buildActivity(CalendarEventsActivity.class).create().start().postCreate(null).get();
        shadowOf(activity).clickMenuItem(32);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aTimedEventEndingAtMidnightIsNotListedOnItsEndDay() {
        DeviceCalendarProvider.rows.clear();
        addRow(4, "Overnight", at(16, 20), at(18, 0), 0, null);
        // The event ends at exactly 00:00 on the 18th, so only the 16th and 17th may get headings.
        assertEquals(Arrays.asList(label(16), label(17)), dayLabels(launch()));
    }

    @Test
    public void aDailyEarlyMorningEventKeepsItsDaysAndLeavesOutItsExceptionDate() {
        DeviceCalendarProvider.rows.clear();
        addRow(5, "Run", at(15, 7), 0, 0, "FREQ=DAILY;COUNT=3");
        SimpleDateFormat utc = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // EXDATE is a UTC timestamp in basic format. at(16, 7) is 07:00 Hong Kong time, which is
        // 23:00 UTC on the 15th, so the string carries the 15th even though the skipped occurrence
        // is on the 16th locally.
        DeviceCalendarProvider.rows.get(0).put(CalendarContract.Instances.EXDATE, utc.format(at(16, 7)));
        // Three daily runs from the 15th, minus the 16th, leave the 15th and the 17th.
        assertEquals(Arrays.asList(label(15), label(17)), dayLabels(launch()));
    }

    @Test
    public void eventRowCallsAnEventOfYesterdayMorningYesterday() {
        Application app = RuntimeEnvironment.getApplication();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        c.set(Calendar.HOUR_OF_DAY, 10);
        // Yesterday at 10:00 in the test zone, one hour long; relativeDay must show the app's
        // yesterday string.
        long s = c.getTimeInMillis(), e = s + 3600000L;
        CalendarEvent past = new CalendarEvent(9, 1, "Past", null, 0xFF3F51B5, null, s, s, e, e, 0, null, null, null, null, null);
        assertEquals(app.getString(R.string.calendar_cell_details_yesterday), new EventViewModel(app, past, 0, null).relativeDay.get());
    }

    @Test
    public void eventRowShowsTheEndDayOfAnOvernightEventButNotOfAOneDayAllDayEvent() {
        Application app = RuntimeEnvironment.getApplication();
        // The expected text is built from the app's own date pattern resource and the
        // LanguagePrefs locale, so it matches whatever language is set.
        SimpleDateFormat f = new SimpleDateFormat(app.getString(R.string.holiday_list_item_date_format_pattern), LanguagePrefs.getLocale(app));
        // 22:00 on the 11th to 02:00 on the 12th crosses midnight, so both dates are expected,
        // joined by " - ".
        long s = at(11, 22), e = at(12, 2);
        CalendarEvent night = new CalendarEvent(9, 1, "Night", null, 0xFF3F51B5, null, s, s, e, e, 0, null, null, null, null, null);
        assertEquals(f.format(s) + " - " + f.format(e), new EventViewModel(app, night, 0, null).dateText.get());
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 10);
        long d = utc.getTimeInMillis();
        CalendarEvent day = new CalendarEvent(1, 1, "Holiday", null, 0xFF3F51B5, null, d, d, d + 86400000L, d + 86400000L, 1, null, null, null, null, null);
        // The holiday runs from one UTC midnight to the next. Formatted in the test zone, its
        // start is 08:00 on the 10th, and only that one date may be shown.
        assertEquals(f.format(d), new EventViewModel(app, day, 0, null).dateText.get());
    }

    @Test
    public void withoutThePermissionTheDrawerAsksForItBeforeOpeningTheScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // If no TextView shows the calendar_events string, find returns null and the climb below
        // fails.
        View item = find(main.getWindow().getDecorView(), main.getString(R.string.calendar_events));
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        // The label is climbed up to the view that is a direct child of the RecyclerView, so the
        // click hits the drawer row itself.
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_CALENDAR), Arrays.asList(request.requestedPermissions));
        // Reading the request intent also removes it from the started-activity queue, so the read
        // after the grant sees only what was started later.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        // The grant result is delivered by hand with the recorded request code and permissions.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CalendarEventsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A tap in the middle of that day's cell of the month grid (row 0 holds the weekday names). */
    private void tapDay(CompactCalendarView calendar, int day) {
        calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888)));
        // The offset is how many weekdays the 1st lies after the configured first day, wrapped
        // into 0..6. For example, a 1st on a Wednesday (DAY_OF_WEEK 4) with Sunday first (1) gives
        // offset 3, so day 12 is cell index 14.
        int index = day - 1 + (month.get(Calendar.DAY_OF_WEEK) - CalendarSettings.getFirstDayOfWeek(calendar.getContext()) + 7) % 7;
        int w = calendar.getWidth() / 7, h = calendar.getHeight() / 7;
        // The column is index mod 7, and the row is index div 7 plus 1 for the weekday row. Index
        // 14 is column 0, row 3, and the tap lands in the middle of that cell.
        float x = (index % 7) * w + w / 2, y = (index / 7 + 1) * h + h / 2;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a single tap.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
