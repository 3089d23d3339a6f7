/*
 * Opens a screen without a layout that applies the stored preferred locale and reads a yyyyMMdd
 * date from the "dateKey" extra. It then launches InteractiveScreensActivity at that year, month
 * and day and finishes at once.
 */
package com.velrobex.yunocalendar.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.noelchew.util.DateUtils;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity;

import java.util.Calendar;

public class ReminderIntermediateActivity extends AppCompatActivity {

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Override locale
        if (!TextUtils.isEmpty(LanguagePrefs.getPreferredLanguage(context))) {
            Resources resource = getBaseContext().getResources();
            DisplayMetrics dm = resource.getDisplayMetrics();
            android.content.res.Configuration config = resource.getConfiguration();
            config.locale = LanguagePrefs.getLocale(context);
            resource.updateConfiguration(config, dm);
        }

        // Open interactive calendar for date
        openInteractiveScreenForDate();

        // Runs whether or not a date was found, so the activity leaves itself off the back stack
        // and closes at once even when it launched nothing.
        finish();
    }

    private void openInteractiveScreenForDate() {
        Bundle extras = getIntent().getExtras();
        // No extras, or an empty "dateKey", means no screen is launched.
        if (extras != null) {
            String date = extras.getString("dateKey");
            if(!TextUtils.isEmpty(date)){
                // Get the calendar
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateUtils.parseDate(date, "yyyyMMdd"));
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from zero, so adding one gives the 1 to 12 range that
                // launchForDate expects.
                int month = calendar.get(Calendar.MONTH) + 1; // 1 is january, 12 is december
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                InteractiveScreensActivity.launchForDate(context, year, month, day);
            }
        }
    }
}
