/*
 * Drives the exhibitions tab inside MainActivity. It selects navigation item 4, finds the
 * ExhibitionListFragment, waits for its RecyclerView to reach each expected size as the category
 * and region spinners change, and reads the first row's details in an activity built from the
 * intent that the click starts. The view search helper find comes from PhotoViewPagerTest.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerTest.find;

/** Exhibitions tab -> list from the repository, the category and region filters narrow it, a tap opens the details, add to calendar. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionsTest {

    /**
     * Idles the looper in 50 ms steps, at most 100 times, or five simulated seconds, until an
     * adapter exists and has the expected count. If the count never arrives it returns anyway, and
     * the caller's assertEquals reports the mismatch. The measure and layout calls then make the
     * RecyclerView create and bind row holders, which findViewHolderForAdapterPosition needs.
     */
    private static void settle(RecyclerView list, int expected) {
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() != expected); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
    }

    /**
     * Selects each position whose item equals the given string, compared by equals, so the
     * spinner's items must be strings. If no item matches, the selection stays as it was.
     */
    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
    }

    @Test
    public void listFilterDetailsAndAddToCalendar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        find(main.getWindow().getDecorView(), BottomNavigationView.class).setSelectedItemId(4);
        ExhibitionListFragment tab = null;
        // If the manager holds more than one ExhibitionListFragment, the last one wins. If it
        // holds none, tab stays null and the next line fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExhibitionListFragment) tab = (ExhibitionListFragment) f;
        }
        RecyclerView list = find(tab.getView(), RecyclerView.class);
        settle(list, 55);
        assertEquals(55, list.getAdapter().getItemCount());

        // The filters combine: the category alone gives 55 down to 33, and the region then narrows
        // that to 11.
        select(tab.getBinding().spinnerCategory, "Traditional festival");
        settle(list, 33);
        assertEquals(33, list.getAdapter().getItemCount());
        select(tab.getBinding().spinnerRegion, "Hong Kong Island");
        settle(list, 11);
        assertEquals(11, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detailsIntent = shadowOf(main).getNextStartedActivity();
        ExhibitionDetailsActivity details = Robolectric.buildActivity(ExhibitionDetailsActivity.class, detailsIntent).setup().get();
        assertEquals("Tai Hang Fire Dragon Dance", ((TextView) details.findViewById(R.id.text_view_event_name)).getText().toString());
        // The details screen shows both ends of the date range in full, joined by " - ".
        assertEquals("3 October 2017 - 5 October 2017", ((TextView) details.findViewById(R.id.text_view_event_date)).getText().toString());

        details.findViewById(R.id.button_add_to_calendar).performClick();
        // Confirming the dialog runs its handler, and the idle below lets the insert intent be
        // started before it is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent insert = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
        assertEquals("Tai Hang Fire Dragon Dance", insert.getStringExtra(CalendarContract.Events.TITLE));
        // The exhibition goes into the calendar as an all-day event.
        assertTrue(insert.getBooleanExtra(CalendarContract.Events.ALL_DAY, false));
    }
}
