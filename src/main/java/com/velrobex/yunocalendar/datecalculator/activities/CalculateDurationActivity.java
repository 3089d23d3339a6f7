/*
 * Collects a start and an end moment for a duration calculation and hands them to
 * CalculateDurationResultActivity. Each side has a DateTime field, an include-time checkbox and an
 * unset flag. Click listeners open date and time picker dialogs, and the dialog callbacks update
 * the DateTime, clear the unset flag and refresh the labels through updateDateLabels. Inputs are
 * restored from DurationInputStorage in initViews. saveDates writes them back on pause and before
 * calculating, resetting the time to midnight whenever its checkbox is unchecked. When the result
 * screen returns RESULT_OK, this screen finishes too.
 */
package com.velrobex.yunocalendar.datecalculator.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdSize;
import com.joanzapata.iconify.widget.IconTextView;
import com.noelchew.ui.ResourceUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.activity.BaseActivity;
import com.velrobex.yunocalendar.datecalculator.prefs.DurationInputStorage;
import com.velrobex.yunocalendar.datecalculator.prefs.TimeFormatPrefs;
import com.velrobex.yunocalendar.datecalculator.conversion.DateCalculatorFormatter;
import com.velrobex.yunocalendar.datecalculator.customclasses.UserSelectedDateTime;
import com.velrobex.yunocalendar.helpers.CalendarSettings;
import com.velrobex.yunocalendar.model.NcUser;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;
import com.velrobex.yunocalendar.util.Analytics;

import org.joda.time.DateTime;

public class CalculateDurationActivity extends BaseActivity {

    /**
     * Request code for the result screen; onActivityResult compares against it to tell that
     * screen's reply apart from others.
     */
    public static int REQUEST_CODE = 555;

    TextView startDateView;
    TextView startTimeView;
    IconTextView startIncludeTimeIcon;
    AppCompatCheckBox startIncludeTimeCheckBox;
    /**
     * True while the start side shows the default current time instead of a picked or restored
     * value; saveDates then clears the stored start input rather than saving it. The end side's
     * flag works the same way.
     */
    boolean startDateUnset;
    IconTextView startCardLabel;

    TextView endDateView;
    TextView endTimeView;
    IconTextView endIncludeTimeIcon;
    AppCompatCheckBox endIncludeTimeCheckBox;
    boolean endDateUnset;
    IconTextView endCardLabel;

    IconTextView resetStartIcon;
    IconTextView resetEndIcon;

    /**
     * These hold a full date and time even when the include-time box is unchecked. The time is
     * dropped only on local copies in saveDates and the calculate listener, so checking the box
     * again brings back the earlier time.
     */
    DateTime startDateTime;
    DateTime endDateTime;

    /**
     * Read once in init, so the labels and the time pickers keep the format that was set when the
     * screen was created.
     */
    boolean use24Hour;


    Button calculateButton;
    private View.OnClickListener calculateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Local copies are stripped instead of the fields, so the shown times and the full
            // values in the fields stay unchanged.
            DateTime startDate = startDateTime;
            DateTime endDate = endDateTime;

            // With the box unchecked, a start of 14:30 on some day becomes 00:00 of the same day,
            // so the duration counts from midnight.
            if (!startIncludeTimeCheckBox.isChecked()) {
                startDate = startDateTime.withTimeAtStartOfDay();
            }

            if (!endIncludeTimeCheckBox.isChecked()) {
                endDate = endDateTime.withTimeAtStartOfDay();
            }

            // Saving first keeps the inputs stored even if this screen is finished after the
            // result screen returns.
            saveDates();

            Analytics.trackEvent(context, "Action", "Calculated Duration");
            Intent intent = new Intent(context, CalculateDurationResultActivity.class);
            // Both moments travel as epoch milliseconds in long extras named startDate and
            // endDate.
            intent.putExtra("startDate", startDate.getMillis());
            intent.putExtra("endDate", endDate.getMillis());
            startActivityForResult(intent, REQUEST_CODE);
        }
    };

    /**
     * Tapping a card label runs the date-then-time chain, unlike tapping the date or time text,
     * which opens one picker only.
     */
    private View.OnClickListener startCardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showStartDatePickerThenTime();
        }
    };

    private View.OnClickListener endCardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showEndDatePickerThenTime();
        }
    };

    private View.OnClickListener resetStartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startDateTime = new DateTime();
            // Only milliseconds are zeroed here, so the seconds of the current time remain; a time
            // picked in the dialog zeroes both.
            startDateTime = startDateTime.withMillisOfSecond(0);
            // If the box was off, turning it on goes through startIncludeTimeChangeListener, so
            // the time view is shown again.
            startIncludeTimeCheckBox.setChecked(true);
            // Marking the side unset means the next saveDates clears its stored value instead of
            // saving the current time.
            startDateUnset = true;
            updateDateLabels();
        }
    };

    private View.OnClickListener resetEndClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            endDateTime = new DateTime();
            endDateTime = endDateTime.withMillisOfSecond(0);
            endIncludeTimeCheckBox.setChecked(true);
            endDateUnset = true;
            updateDateLabels();
        }
    };

    private View.OnClickListener startDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showStartDatePicker();
        }
    };

    private View.OnClickListener startTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showStartTimePicker();
        }
    };

    private View.OnClickListener endDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showEndDatePicker();
        }
    };

    private View.OnClickListener endTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showEndTimePicker();
        }
    };

    /**
     * Keeps the time view and the icon colour in step with the checkbox. Checked shows the time
     * and uses the accent colour; unchecked hides it and greys the icon. The end-side listener
     * mirrors this.
     */
    private CompoundButton.OnCheckedChangeListener startIncludeTimeChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                startTimeView.setVisibility(View.VISIBLE);
                startIncludeTimeIcon.setTextColor(ResourceUtils.getAccentColor(context));
            } else {
                startTimeView.setVisibility(View.GONE);
                startIncludeTimeIcon.setTextColor(ResourceUtils.getColor(context, R.color.text_secondary));
            }
        }
    };

    private View.OnClickListener startIncludeTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The icon acts as a second switch; toggling the box fires the change listener, so the
            // icon needs no handling of its own.
            startIncludeTimeCheckBox.toggle();
        }
    };

    private CompoundButton.OnCheckedChangeListener endIncludeTimeChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                endTimeView.setVisibility(View.VISIBLE);
                endIncludeTimeIcon.setTextColor(ResourceUtils.getAccentColor(context));
            } else {
                endTimeView.setVisibility(View.GONE);
                endIncludeTimeIcon.setTextColor(ResourceUtils.getColor(context, R.color.text_secondary));
            }
        }
    };

    private View.OnClickListener endIncludeTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            endIncludeTimeCheckBox.toggle();
        }
    };

    private DatePickerDialog.OnDateSetListener startDatePickedListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            // The picker counts months from 0 and Joda from 1, so August arrives as 7 and is
            // stored as month 8. The time of day is kept.
            startDateTime = startDateTime.withDate(year, monthOfYear + 1, dayOfMonth);
            updateDateLabels();
            startDateUnset = false;
            // The flag is consumed here, so only a chain started by a ThenTime method goes on to
            // the time picker.
            if (showTimePickerAfterDate) {
                showTimePickerAfterDate = false;
                // With time excluded there is nothing to pick, so the chain ends after the date.
                if (startIncludeTimeCheckBox.isChecked()) {
                    showStartTimePicker();
                }
            }
        }
    };

    /**
     * Used when the date text itself is tapped: it updates the date without reading or changing
     * showTimePickerAfterDate.
     */
    private DatePickerDialog.OnDateSetListener startDateOnlyPickedListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            startDateTime = startDateTime.withDate(year, monthOfYear + 1, dayOfMonth);
            updateDateLabels();
            startDateUnset = false;
        }
    };

    private DatePickerDialog.OnDateSetListener endDatePickedListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            endDateTime = endDateTime.withDate(year, monthOfYear + 1, dayOfMonth);
            updateDateLabels();
            endDateUnset = false;
            if (showTimePickerAfterDate) {
                showTimePickerAfterDate = false;
                if (endIncludeTimeCheckBox.isChecked()) {
                    showEndTimePicker();
                }
            }
        }
    };

    private DatePickerDialog.OnDateSetListener endDateOnlyPickedListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            endDateTime = endDateTime.withDate(year, monthOfYear + 1, dayOfMonth);
            updateDateLabels();
            endDateUnset = false;
        }
    };

    private TimePickerDialog.OnTimeSetListener startTimePickedListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
            // Seconds and milliseconds are set to 0 and the dialog's second value is not used, so
            // a picked time always falls on a whole minute.
            startDateTime = startDateTime.withTime(hourOfDay, minute, 0, 0);
            updateDateLabels();
            startDateUnset = false;
        }
    };

    private TimePickerDialog.OnTimeSetListener endTimePickedListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
            endDateTime = endDateTime.withTime(hourOfDay, minute, 0 ,0);
            updateDateLabels();
            endDateUnset = false;
        }
    };

    /**
     * Shared by the start and end chains; the ThenTime methods set it and the first chained date
     * callback that reads it clears it.
     */
    boolean showTimePickerAfterDate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate_duration);
        Analytics.trackScreenView(context, "Calculate Duration Screen");
        // The banner uses the smart size and this screen's own ad unit id.
        loadBannerAd(AdSize.SMART_BANNER, getString(R.string.calculate_duration_banner_ad_unit_id));
        init();
    }

    private void init() {
        // Must run before initViews, because updateDateLabels, called at the end of initViews,
        // formats times with this value.
        use24Hour = TimeFormatPrefs.is24HourFormat(context);
        initViews();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_calculate_duration_screen));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        startDateView = findViewById(R.id.text_view_start_date);
        startTimeView = findViewById(R.id.text_view_start_time);
        startIncludeTimeIcon = findViewById(R.id.icon_text_view_include_time_start);
        startIncludeTimeCheckBox = findViewById(R.id.checkbox_include_time_start);
        resetStartIcon = findViewById(R.id.icon_text_view_reset_start);
        startCardLabel = findViewById(R.id.icon_text_view_start_card_label);

        endDateView = findViewById(R.id.text_view_end_date);
        endTimeView = findViewById(R.id.text_view_end_time);
        endIncludeTimeIcon = findViewById(R.id.icon_text_view_include_time_end);
        endIncludeTimeCheckBox = findViewById(R.id.checkbox_include_time_end);
        resetEndIcon = findViewById(R.id.icon_text_view_reset_end);
        endCardLabel = findViewById(R.id.icon_text_view_end_card_label);

        startDateView.setOnClickListener(startDateClickListener);
        startTimeView.setOnClickListener(startTimeClickListener);
        startCardLabel.setOnClickListener(startCardClickListener);
        startIncludeTimeIcon.setOnClickListener(startIncludeTimeClickListener);
        resetStartIcon.setOnClickListener(resetStartClickListener);
        // Change listeners are attached before loadSavedDates, so restoring a checkbox state also
        // updates the time view and icon colour.
        startIncludeTimeCheckBox.setOnCheckedChangeListener(startIncludeTimeChangeListener);
        endDateView.setOnClickListener(endDateClickListener);
        endTimeView.setOnClickListener(endTimeClickListener);
        endCardLabel.setOnClickListener(endCardClickListener);
        endIncludeTimeIcon.setOnClickListener(endIncludeTimeClickListener);
        resetEndIcon.setOnClickListener(resetEndClickListener);
        endIncludeTimeCheckBox.setOnCheckedChangeListener(endIncludeTimeChangeListener);


        calculateButton = findViewById(R.id.button_calculate);
        calculateButton.setOnClickListener(calculateClickListener);

        // Loading has to come before the label update, since the labels read startDateTime and
        // endDateTime, which are null until loaded.
        loadSavedDates();
        updateDateLabels();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Saving on every pause keeps the inputs when the screen is left, for example for the
        // settings screen.
        saveDates();

        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.menu_base, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                startActivity(new Intent(context, SettingsActivity.class));
                return true;
            // The toolbar's up arrow, enabled in initViews, behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected String getScreenName() {
        return "CalculateDurationActivity";
    }

    @Override
    protected void onUserLoaded(NcUser user) {

    }

    /**
     * A stored input restores both the moment and its include-time state and marks the side as
     * set. With nothing stored, the side starts at the current time without milliseconds and is
     * marked unset, so it is not saved until the user picks a value.
     */
    private void loadSavedDates() {
        UserSelectedDateTime userSelectedStartTime = DurationInputStorage.getStartDateInput(context);
        if (userSelectedStartTime != null) {
            startDateTime = new DateTime(userSelectedStartTime.getTimeInMilliseconds());
            startIncludeTimeCheckBox.setChecked(userSelectedStartTime.isTimeIncluded());
            startDateUnset = false;
        } else {
            startDateTime = new DateTime();
            startDateTime = startDateTime.withMillisOfSecond(0);
            startDateUnset = true;
        }

        UserSelectedDateTime userSelectedEndTime = DurationInputStorage.getEndDateInput(context);
        if (userSelectedEndTime != null) {
            endDateTime = new DateTime(userSelectedEndTime.getTimeInMilliseconds());
            endIncludeTimeCheckBox.setChecked(userSelectedEndTime.isTimeIncluded());
            endDateUnset = false;
        } else {
            endDateTime = new DateTime();
            endDateTime = endDateTime.withMillisOfSecond(0);
            endDateUnset = true;
        }
    }

    /**
     * Times are formatted even when their views are hidden, so a view shows the right value as
     * soon as its checkbox is turned back on.
     */
    private void updateDateLabels() {
        startDateView.setText(DateCalculatorFormatter.formatDate(context, startDateTime));
        startTimeView.setText(DateCalculatorFormatter.formatTime(context, startDateTime, use24Hour));
        endDateView.setText(DateCalculatorFormatter.formatDate(context, endDateTime));
        endTimeView.setText(DateCalculatorFormatter.formatTime(context, endDateTime, use24Hour));
    }

    /**
     * The stored millis are stripped the same way as in the calculate listener. The include-time
     * flag saved with them lets loadSavedDates restore the checkbox.
     */
    private void saveDates() {
        DateTime startDate = startDateTime;
        DateTime endDate = endDateTime;

        if (!startIncludeTimeCheckBox.isChecked()) {
            startDate = startDateTime.withTimeAtStartOfDay();
        }

        if (!endIncludeTimeCheckBox.isChecked()) {
            endDate = endDateTime.withTimeAtStartOfDay();
        }


        // Each date is stored only if the user picked it; otherwise its stored value is cleared.
        if (!startDateUnset) {
            DurationInputStorage.saveStartDateInput(context, new UserSelectedDateTime(startDate.getMillis(), startIncludeTimeCheckBox.isChecked()));
        } else {
            DurationInputStorage.clearStartDateInput(context);
        }
        if (!endDateUnset) {
            DurationInputStorage.saveEndDateInput(context, new UserSelectedDateTime(endDate.getMillis(), endIncludeTimeCheckBox.isChecked()));
        } else {
            DurationInputStorage.clearEndDateInput(context);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK closes this screen too; any other result code from the result screen
        // returns the user here with the fields unchanged.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void showStartDatePickerThenTime() {
        // The picker takes 0-based months, hence the minus 1: month 8 (August) opens as 7.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(startDatePickedListener, startDateTime.getYear(), startDateTime.getMonthOfYear() - 1, startDateTime.getDayOfMonth());
        datePickerDialog.setTitle(getString(R.string.date_picker_title_start_date));
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
        datePickerDialog.setFirstDayOfWeek(CalendarSettings.getFirstDayOfWeek(context));
        datePickerDialog.setOkColor(ResourceUtils.getColor(context, R.color.mdtp_ok_text));
        datePickerDialog.setCancelColor(ResourceUtils.getColor(context, R.color.mdtp_cancel_text));
        datePickerDialog.show(getFragmentManager(), "startDatePickerDialog");
        // The flag is set after show because the date callback runs only later, when the user
        // confirms a date. A cancelled dialog leaves the flag set.
        showTimePickerAfterDate = true;
    }

    private void showStartDatePicker() {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(startDateOnlyPickedListener, startDateTime.getYear(), startDateTime.getMonthOfYear() - 1, startDateTime.getDayOfMonth());
        datePickerDialog.setTitle(getString(R.string.date_picker_title_start_date));
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
        datePickerDialog.setFirstDayOfWeek(CalendarSettings.getFirstDayOfWeek(context));
        datePickerDialog.setOkColor(ResourceUtils.getColor(context, R.color.mdtp_ok_text));
        datePickerDialog.setCancelColor(ResourceUtils.getColor(context, R.color.mdtp_cancel_text));
        datePickerDialog.show(getFragmentManager(), "startDatePickerDialog");
    }

    private void showStartTimePicker() {
        // Opens at the current hour and minute of startDateTime, in the 12- or 24-hour style
        // chosen by use24Hour.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(startTimePickedListener, startDateTime.getHourOfDay(), startDateTime.getMinuteOfHour(), use24Hour);
        timePickerDialog.setTitle(getString(R.string.time_picker_title_start_time));
        timePickerDialog.setOkColor(ResourceUtils.getColor(context, R.color.mdtp_ok_text));
        timePickerDialog.setCancelColor(ResourceUtils.getColor(context, R.color.mdtp_cancel_text));
        timePickerDialog.show(getFragmentManager(), "startTimePickerDialog");
    }

    /**
     * Same chain as showStartDatePickerThenTime, for the end side, feeding endDatePickedListener.
     */
    private void showEndDatePickerThenTime() {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(endDatePickedListener, endDateTime.getYear(), endDateTime.getMonthOfYear() - 1, endDateTime.getDayOfMonth());
        datePickerDialog.setTitle(getString(R.string.date_picker_title_end_date));
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
        datePickerDialog.setFirstDayOfWeek(CalendarSettings.getFirstDayOfWeek(context));
        datePickerDialog.setOkColor(ResourceUtils.getColor(context, R.color.mdtp_ok_text));
        datePickerDialog.setCancelColor(ResourceUtils.getColor(context, R.color.mdtp_cancel_text));
        datePickerDialog.show(getFragmentManager(), "endDatePickerDialog");
        showTimePickerAfterDate = true;
    }

    private void showEndDatePicker() {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(endDateOnlyPickedListener, endDateTime.getYear(), endDateTime.getMonthOfYear() - 1, endDateTime.getDayOfMonth());
        datePickerDialog.setTitle(getString(R.string.date_picker_title_end_date));
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
        datePickerDialog.setFirstDayOfWeek(CalendarSettings.getFirstDayOfWeek(context));
        datePickerDialog.setOkColor(ResourceUtils.getColor(context, R.color.mdtp_ok_text));
        datePickerDialog.setCancelColor(ResourceUtils.getColor(context, R.color.mdtp_cancel_text));
        datePickerDialog.show(getFragmentManager(), "endDatePickerDialog");
    }

    private void showEndTimePicker() {
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(endTimePickedListener, endDateTime.getHourOfDay(), endDateTime.getMinuteOfHour(), use24Hour);
        timePickerDialog.setTitle(getString(R.string.time_picker_title_end_time));
        timePickerDialog.setOkColor(ResourceUtils.getColor(context, R.color.mdtp_ok_text));
        timePickerDialog.setCancelColor(ResourceUtils.getColor(context, R.color.mdtp_cancel_text));
        timePickerDialog.show(getFragmentManager(), "endTimePickerDialog");
    }
}
