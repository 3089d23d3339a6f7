/*
 * Runs the duration calculator from end to end. The two picks are saved to DurationInputStorage
 * before the input screen is built, a click on Calculate records the intent for the result screen,
 * and that screen is built from the recorded intent. One test checks the breakdown text and every
 * unit row for a span that crosses February. The other checks that an end before the start gives a
 * zero span.
 */
package com.velrobex.yunocalendar.datecalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationActivity;
import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationResultActivity;
import com.velrobex.yunocalendar.datecalculator.customclasses.UserSelectedDateTime;
import com.velrobex.yunocalendar.datecalculator.prefs.DurationInputStorage;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateCalculatorTest {

    /** Stores the two picks as the input screen keeps them, taps Calculate and opens the result it starts. */
    private Activity calculate(DateTime start, DateTime end) {
        Context app = RuntimeEnvironment.getApplication();
        // Both picks are stored before buildActivity runs, so they are already in place when the
        // input screen sets up.
        DurationInputStorage.saveStartDateInput(app, new UserSelectedDateTime(start.getMillis(), true));
        DurationInputStorage.saveEndDateInput(app, new UserSelectedDateTime(end.getMillis(), true));
        Activity input = Robolectric.buildActivity(CalculateDurationActivity.class).setup().get();
        input.findViewById(R.id.button_calculate).performClick();
        // This reads the intent the Calculate click started, so the result screen gets exactly the
        // extras the input screen put on it.
        Intent next = shadowOf(input).getNextStartedActivity();
        return Robolectric.buildActivity(CalculateDurationResultActivity.class, next).setup().get();
    }

    @Test
    public void showsTheSpanInEachUnit() {
        Activity result = calculate(new DateTime(2026, 1, 31, 10, 0), new DateTime(2026, 3, 1, 9, 30));

        // Jan 31 + 1 month = Feb 28 10:00 (2026 is no leap year), then 23 h 30 min to Mar 1 09:30;
        // 28 days 23.5 hours in all: 695.5 h, 41730 min, 2503800 s.
        assertEquals("1 month 23 hours 30 minutes", ((TextView) result.findViewById(R.id.text_view_duration)).getText().toString());
        ViewGroup rows = result.findViewById(R.id.linear_layout_rows);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            values.add(((TextView) rows.getChildAt(i).findViewById(R.id.text_view_value)).getText().toString());
        }
        // The rows are listed in display order. The last three match the 695.5-hour span worked
        // out above, and the seconds row has no decimals. The first row, 0.083, is one month
        // divided by twelve, to three places.
        assertEquals(Arrays.asList("0.083", "1.000", "4.000", "28.958", "695.500", "41730.000", "2503800"), values);
    }

    @Test
    public void endBeforeStartCountsNothing() {
        Activity result = calculate(new DateTime(2026, 3, 1, 9, 30), new DateTime(2026, 1, 31, 10, 0));

        // A reversed span gives "0 seconds", not a negative duration.
        assertEquals("0 seconds", ((TextView) result.findViewById(R.id.text_view_duration)).getText().toString());
    }
}
