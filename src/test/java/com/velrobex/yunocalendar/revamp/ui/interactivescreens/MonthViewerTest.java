/*
 * Robolectric UI tests for the interactive month viewer. Each test first calls a static launch
 * method on InteractiveScreensActivity, which starts an intent on the application, and then calls
 * openPage, which builds the activity from that intent and returns the current pager page. The
 * helpers texts, find, dayCell and dialog read the view tree as plain strings and lookups, so
 * assertions match joined label text rather than view ids. A test that taps something waits
 * through idle, because the page and its dialogs load only after a wait. The activity controller
 * is kept in a field so close can tear the activity down after every test.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;
import android.provider.CalendarContract;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.activity.FullScreenImageActivity;
import com.velrobex.yunocalendar.helpers.MainScreenItems;
import com.velrobex.yunocalendar.model.MainScreenActionItem;
import com.velrobex.yunocalendar.revamp.ui.month.header.WeekNumberAdapter;
import com.velrobex.yunocalendar.revamp.ui.month.zodiac.ZodiacListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Predicate;

/**
 * The very large screen lets RecyclerView lay out every item, so a child count shows all the cells
 * (at least 35 for a month grid, 12 zodiacs) and not only the ones that fit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w2000dp-h3000dp")
public class MonthViewerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by openPage, so it stays null in a test that never opens a page and close then
     * skips the teardown.
     */
    private ActivityController<InteractiveScreensActivity> controller;
    private InteractiveScreensActivity activity;

    @After
    public void close() { // EventBus.getDefault() outlives each test: stop the viewer so its pages unregister
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Joins the text of every TextView in depth-first order, each followed by "|", and does not
     * look inside a TextView. A cell holding "1" and "Labour Day" gives "1|Labour Day|". A view
     * that is neither a TextView nor a ViewGroup adds nothing.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /**
     * Pre-order depth-first search that can return the root itself; it returns the first match or
     * null.
     */
    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), p);
            if (r != null) return r;
        }
        return null;
    }

    /**
     * Each tenth sleeps 100 ms of real time, which lets work on background threads finish, and
     * then moves the main looper's clock on by 100 ms so the posted and delayed tasks run.
     * idle(60) waits about six seconds.
     */
    private static void idle(int tenths) {
        for (int i = 0; i < tenths; i++) { try { Thread.sleep(100); } catch (InterruptedException e) { } shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); }
    }

    private View openPage() {
        // getNextStartedActivity takes the intent left by the launch call, so a launch call must
        // come just before this one.
        controller = Robolectric.buildActivity(InteractiveScreensActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        activity = controller.get();
        idle(60);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Asks the pager adapter for the fragment at the current item and returns that fragment's
        // root view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private View dayCell(View page, String day) {
        // The month grid is told apart from the other lists by holding at least 35 children, five
        // weeks of seven days.
        RecyclerView grid = (RecyclerView) find(page, v -> v instanceof RecyclerView && ((RecyclerView) v).getChildCount() >= 35);
        // Matching on day + "|" keeps "1" from also matching cells that start with "10|" or "12|".
        // The first matching cell in child order is returned.
        for (int i = 0; i < grid.getChildCount(); i++) if (texts(grid.getChildAt(i)).startsWith(day + "|")) return grid.getChildAt(i);
        return null;
    }

    private View dialog(String tag) {
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null when no fragment has that tag, meaning the dialog was never shown.
        return f == null ? null : f.getDialog().getWindow().getDecorView();
    }

    @Test
    public void launchForDate_opensMonthWithFirstOnItsWeekdayAndHolidayMarked() {
        // A day of -1 opens no details. The month is 1-based, and it becomes pager item 4 because
        // items count months from 0.
        InteractiveScreensActivity.launchForDate(app, 2024, 5, -1);
        View page = openPage();
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(texts(page).contains("May 2024"));
        View first = dayCell(page, "1");
        ViewGroup grid = (ViewGroup) first.getParent();
        // The grid fills column by column. With 42 cells, 42 / 7 = 6 cells per column, so any
        // index from 18 to 23 lands in column 3.
        assertEquals(3, grid.indexOfChild(first) / (grid.getChildCount() / 7)); // columns run Sunday to Saturday: 1 May 2024 is a Wednesday
        assertTrue(texts(first).contains("Labour"));
        RecyclerView labels = (RecyclerView) find(page, v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof WeekNumberAdapter);
        assertEquals("MAY|W18|W19|W20|W21|W22|", texts(labels)); // the month, then the week of the year of each column
    }

    private View openDay(View page) {
        // Waiting 2 s after the tap gives the details dialog time to open before it is looked up
        // by tag.
        dayCell(page, "1").performClick();
        idle(20);
        return dialog("CalCellDetailsDFrgmt");
    }

    private TextView note(View details) {
        // The note field is found by its hint. String.valueOf turns a missing hint into "null", so
        // fields without a hint never match.
        return (TextView) find(details, v -> v instanceof TextView && app.getString(R.string.notes_hint).equals(String.valueOf(((TextView) v).getHint())));
    }

    private void writeNote(View details, String text) {
        note(details).performClick();
        // Tapping the note opens an AlertDialog editor. It is the latest dialog shown, so it must
        // be fetched straight after the click.
        AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.edit_text)).setText(text);
        editor.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CalCellDetailsDFrgmt")).getDialog().cancel();
        idle(10);
    }

    @Test
    public void tappingADay_opensDetailsWithLunarDateAndFestival() {
        InteractiveScreensActivity.launchForDate(app, 2024, 5, -1);
        View details = openDay(openPage());
        // The joined text is passed as the failure message, so a failing run prints what the
        // dialog actually showed.
        assertTrue(texts(details), texts(details).contains("Wednesday, May 1, 2024") && texts(details).contains("三月廿三") && texts(details).contains("Labour Day|Public holiday|"));
        find(details, v -> v.hasOnClickListeners() && texts(v).equals("Labour Day|Public holiday|")).performClick(); // the festival offers to add it to the calendar
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        assertEquals("Labour Day", shadowOf(app).getNextStartedActivity().getStringExtra(CalendarContract.Events.TITLE));
    }

    @Test
    public void launchForADay_opensItsDetails_januaryOffersThePreviousYear_andFullScreenShowsTheMonth() {
        // Passing day 15 opens that day's details straight away, with no tap.
        InteractiveScreensActivity.launchForDate(app, 2024, 1, 15);
        View page = openPage();
        assertTrue(texts(dialog("CalCellDetailsDFrgmt")).contains("Monday, Jan 15, 2024|15|"));
        find(page, v -> v instanceof Button && "< 2023".contentEquals(((Button) v).getText())).performClick();
        // The previous-year button starts the viewer at pager position 11, which is month 12 minus
        // one.
        assertEquals(11, shadowOf(app).getNextStartedActivity().getIntExtra("position", -1)); // December 2023
        shadowOf(activity).clickMenuItem(R.id.action_full_screen);
        // The full-screen activity is built from the intent the menu action started, and then
        // waited on for a second so its image can load.
        FullScreenImageActivity fullScreen = Robolectric.buildActivity(FullScreenImageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle(10);
        assertNotNull(((ImageView) fullScreen.findViewById(R.id.photo_view)).getDrawable());
    }

    @Test
    public void aNoteSavedInTheDetailsShowsOnReopening_andClearingRemovesIt() {
        InteractiveScreensActivity.launchForDate(app, 2024, 5, -1);
        View page = openPage();
        // Writing an empty string in writeNote clears the note, as the last step of this test
        // checks.
        writeNote(openDay(page), "Dentist 3pm");
        View details = openDay(page);
        assertEquals("Dentist 3pm", note(details).getText().toString());
        writeNote(details, "");
        assertEquals("", note(openDay(page)).getText().toString());
    }

    @Test
    public void longWeekendsTab_listsTheShippedLongWeekends_andADayOpensItsDetails() {
        // Tab 0 of the 2018 action items is the long weekends list.
        InteractiveScreensActivity.launchWithTabs(app, MainScreenItems.buildActionItems(app, 2018), 0, false);
        View page = openPage();
        String text = texts(page);
        assertTrue(text, text.contains("Lunar New Year's Day|") && text.contains("Christmas Day|"));
        assertEquals("Long Weekends 2018", ((TextView) page.findViewById(R.id.text_view_title)).getText().toString());
        assertEquals(app.getString(R.string.calendar_copyright), ((TextView) page.findViewById(R.id.text_view_copyright)).getText().toString());
        // A tappable tile whose only text is the weekday and the day of the month.
        find(page, v -> v.hasOnClickListeners() && texts(v).equals("FRI|16|")).performClick();
        idle(20);
        assertTrue(texts(dialog("CalCellDetailsDFrgmt")).contains("Friday, Feb 16, 2018|16|"));
    }

    @Test
    public void schoolTermsTab_showsItsImage_fullScreenToo() {
        ArrayList<MainScreenActionItem> items = new ArrayList<>();
        items.add(new MainScreenActionItem(MainScreenActionItem.TYPE_SCHOOL_TERMS, "School terms", 2018));
        InteractiveScreensActivity.launchWithTabs(app, items, 0, false);
        assertNotNull(((ImageView) openPage().findViewById(R.id.photo_view)).getDrawable());
        shadowOf(activity).clickMenuItem(R.id.action_full_screen);
        Intent full = shadowOf(app).getNextStartedActivity();
        // The full-screen intent names the drawable through its "imageResId" extra.
        assertEquals(R.drawable.school_terms_2018, full.getIntExtra("imageResId", 0));
        FullScreenImageActivity fullScreen = Robolectric.buildActivity(FullScreenImageActivity.class, full).setup().get();
        idle(10);
        assertNotNull(((ImageView) fullScreen.findViewById(R.id.photo_view)).getDrawable());
    }

    @Test
    public void zodiacRow_opensTheZodiacDialog() {
        InteractiveScreensActivity.launchForDate(app, 2024, 5, -1);
        RecyclerView row = (RecyclerView) find(openPage(), v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof ZodiacListAdapter);
        find(row, View::hasOnClickListeners).performClick(); // the row loads the month's zodiacs on a tap
        idle(20);
        assertEquals(12, row.getChildCount());
        // Index 4 is the fifth zodiac in the row's order.
        find(row.getChildAt(4), View::hasOnClickListeners).performClick();
        idle(10);
        assertTrue(texts(dialog("MonthlyCZodiacDlgFrgmt")).startsWith("Dragon|"));
    }
}
