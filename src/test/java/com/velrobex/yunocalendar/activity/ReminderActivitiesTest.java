/*
 * Drives the reminder screens under Robolectric on a 2000 by 3000 dp screen configuration. The
 * first test taps rows in the reminder settings screen and reads the stored flags back through
 * ReminderUtils. The second test opens the activity that a reminder tap launches, follows the
 * intent it starts into InteractiveScreensActivity, and looks for the month title on the current
 * pager page. The helpers click a preference row by its key and join a view tree's texts into one
 * string.
 */
package com.velrobex.yunocalendar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.reminder.ReminderUtils;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w2000dp-h3000dp")
public class ReminderActivitiesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Matches rows by preference key, not by position, and clicks each match through the ListView
     * shadow. Every adapter item is cast to Preference, so the adapter must hold only preferences.
     * If no key matches, nothing is clicked.
     */
    private static void tap(ListView list, int keyRes) {
        String key = list.getContext().getString(keyRes);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) shadowOf(list).performItemClick(i);
        }
        // Idling the main looper lets the click's preference write and listeners run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsScreenTogglesAreSaved() {
        ReminderSettingsActivity activity = Robolectric.buildActivity(ReminderSettingsActivity.class).setup().get();
        // The screen is a platform PreferenceFragment placed in the content view, so it comes from
        // the framework fragment manager, not the support one.
        ListView list = ((PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content)).getListView();
        // These are the defaults before any tap: the master and holiday reminders are on, and the
        // first-and-fifteenth reminder is off.
        assertTrue(ReminderUtils.isReminderOn(app) && ReminderUtils.isHolidayReminderOn(app) && !ReminderUtils.isChineseFirstNFifteenReminderOn(app));

        tap(list, R.string.key_pref_reminder_holidays);
        tap(list, R.string.key_pref_reminder_chinese_first_n_fifteen);
        // Each tap inverts its stored flag, so the three asserts below are the defaults from
        // above, each flipped.
        tap(list, R.string.key_pref_reminder_on_off);
        assertFalse(ReminderUtils.isHolidayReminderOn(app));
        assertTrue(ReminderUtils.isChineseFirstNFifteenReminderOn(app));
        assertFalse(ReminderUtils.isReminderOn(app));
    }

    @Test
    public void reminderTapOpensTheTabbedViewerOnItsDate() {
        // The dateKey extra is a year, month and day string, here 25 December 2026.
        ReminderIntermediateActivity tapped = Robolectric.buildActivity(ReminderIntermediateActivity.class,
                new Intent(app, ReminderIntermediateActivity.class).putExtra("dateKey", "20261225")).setup().get();
        // The activity only forwards the tap: it starts the viewer and finishes itself.
        assertTrue(tapped.isFinishing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(InteractiveScreensActivity.class.getName(), opened.getComponent().getClassName());

        InteractiveScreensActivity viewer = Robolectric.buildActivity(InteractiveScreensActivity.class, opened).setup().get();
        // Sleeps 100 ms and idles the looper 30 times, about three seconds in all, so that
        // background loads can post their results to the main thread.
        for (int i = 0; i < 30; i++) { try { Thread.sleep(100); } catch (InterruptedException e) { } shadowOf(Looper.getMainLooper()).idle(); }
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        android.view.View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        assertTrue(texts(page).contains("December 2026"));
    }

    /**
     * Walks the tree depth-first in child order and appends each TextView's text followed by "|".
     * The separator stops two adjacent texts from forming a false match. Views that are neither a
     * TextView nor a ViewGroup add nothing.
     */
    private static String texts(android.view.View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
