/*
 * Checks that picking the second option of the first-day-of-week setting stores "2" and moves the
 * month grid's columns. The test opens the first preference through the screen's item click and
 * picks an item in the resulting dialog. It then opens the month screen for a fixed date and polls
 * until the current pager page holds a filled grid. texts and grid walk the view tree to read cell
 * text and find that grid.
 */
package com.velrobex.yunocalendar.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.CalendarSettings;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w2000dp-h3000dp")
public class CalendarSettingsActivityTest {

    @After
    public void forgetCachedFirstDay() {
        CalendarSettings.resetFirstDayOfWeek();
    }

    @Test
    public void mondayAsFirstDayMovesTheMonthGridColumns() {
        Application app = RuntimeEnvironment.getApplication();
        CalendarSettingsActivity settings = Robolectric.buildActivity(CalendarSettingsActivity.class).setup().get();
        PreferenceScreen screen = ((PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content)).getPreferenceScreen();
        // Clicking position 0 of the screen's list opens the dialog that the next line takes as
        // the latest alert dialog.
        screen.onItemClick(null, null, 0, 0);
        android.app.AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        // The second item of the list is the one that must be stored as "2".
        shadowOf(days).clickOnItem(1);
        days.dismiss(); // the framework dismisses it from a posted callback that Robolectric never runs
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(R.string.key_pref_calendar_first_day_of_week), ""));

        InteractiveScreensActivity.launchForDate(app, 2024, 5, -1);
        InteractiveScreensActivity months = Robolectric.buildActivity(InteractiveScreensActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView grid = null;
        // Polls up to 100 times, 100 ms apart, instantiating the pager's current page each time
        // until a filled grid is found. If none appears, grid stays null and the child count below
        // throws.
        for (int i = 0; i < 100 && grid == null; i++) {
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new RuntimeException(e); }
            shadowOf(Looper.getMainLooper()).idle();
            ViewPager pager = months.findViewById(R.id.view_pager);
            grid = grid(((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView());
        }
        // The assert treats children as ordered column by column, so index / rows is the column.
        // For example, 42 cells give 6 rows, and the cell at index 14 sits in column 2.
        int rows = grid.getChildCount() / 7;
        int firstAt = -1;
        // texts ends each TextView's text with "|", so only a cell reading 1 matches, not 10 or
        // 11; a later match overwrites an earlier one.
        for (int i = 0; i < grid.getChildCount(); i++) if (texts(grid.getChildAt(i)).startsWith("1|")) firstAt = i;
        assertEquals(2, firstAt / rows); // Monday first: 1 May 2024, a Wednesday, is in the third column
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static RecyclerView grid(View v) {
        // A RecyclerView counts only once it holds at least 35 children, five rows of seven, so a
        // grid that is not yet filled is passed over.
        if (v instanceof RecyclerView && ((RecyclerView) v).getChildCount() >= 35) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = grid(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }
}
