/*
 * A single Robolectric test that drives the home screen's date tools. It taps the button, chooses
 * the first list item, sets a date in the material date picker and fires its listener, then reads
 * the text of the resulting alert dialog.
 */
package com.velrobex.yunocalendar.revamp.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.velrobex.hongkongcalendar.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;

/** The home screen's date tools button, Convert date, a picked date -> the message with its Chinese lunar date. */
@RunWith(RobolectricTestRunner.class)
public class ConvertDateTest {

    @Test
    public void chineseNewYear2026ShowsTheFirstDayOfTheFirstMonth() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<View> dateTools = new ArrayList<>();
        // Looks the button up by its visible label string, because it has no id in use here.
        main.getWindow().getDecorView().findViewsWithText(dateTools, main.getString(R.string.date_tools), View.FIND_VIEWS_WITH_TEXT);
        dateTools.get(0).performClick();
        // List item 0 of the tools dialog is Convert date.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The picker is added through the framework FragmentManager, and its commit is queued;
        // executing it makes findFragmentByTag find the picker.
        main.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) main.getFragmentManager().findFragmentByTag("datePickerDialog");

        // Calendar months start at 0, so FEBRUARY is 1. The picker's listener receives the date
        // only through notifyOnDateListener.
        picker.onDayOfMonthSelected(2026, Calendar.FEBRUARY, 17);
        picker.notifyOnDateListener();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("丙午年正月初一\nTuesday, Lunar 1/1, Year of the Horse", shadowOf(message).getMessage().toString());
    }
}
