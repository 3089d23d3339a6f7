/*
 * Shows the span between two instants handed over by the launching screen. The instants arrive as
 * epoch-millisecond extras and set the toolbar title. They are then broken down two ways: a
 * headline in calendar units, and a card of totals in each unit. onCreate must run bindViews
 * first, then readDates, before setupToolbar and showDurationResults, because those read the bound
 * views and the startDate/endDate fields. Leaving by back, by the up arrow or by the home button
 * all goes through one interstitial-ad check, and closing that ad finishes the activity.
 */
package com.velrobex.yunocalendar.datecalculator.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdSize;
import com.noelchew.utils.ui.SNBAlertUtils;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.activity.BaseActivity;
import com.velrobex.yunocalendar.ads.AdsUtil;
import com.velrobex.yunocalendar.datecalculator.prefs.TimeFormatPrefs;
import com.velrobex.yunocalendar.datecalculator.conversion.DateCalculatorFormatter;
import com.velrobex.yunocalendar.datecalculator.customclasses.DataRow;
import com.velrobex.yunocalendar.datecalculator.views.DurationResultView;
import com.velrobex.yunocalendar.datecalculator.views.DurationRowView;
import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;
import com.velrobex.yunocalendar.model.NcUser;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;
import com.velrobex.yunocalendar.util.Analytics;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class CalculateDurationResultActivity extends BaseActivity {

    Toolbar toolbar;

    LinearLayout contentLayout;
    TextView durationText;
    Button homeButton;
    CardView promoCard;

    /**
     * Both are replaced by readDates from the intent extras, and the toolbar title and every
     * result row are derived from them.
     */
    DateTime startDate;
    DateTime endDate;

    /**
     * Read once in onCreate, so a change made in settings appears only after the activity is
     * recreated; only the same-day toolbar title uses it.
     */
    boolean is24HourFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate_duration_result);
        Analytics.trackScreenView(context, "Calculate Duration Result Screen");
        loadBannerAd(AdSize.SMART_BANNER, getString(R.string.calculate_duration_result_banner_ad_unit_id));
        interstitialAd = new InterstitialAd(this);
        interstitialAdUnitId = getString(R.string.calculate_duration_result_interstitial_ad_unit_id);
        // Closing the interstitial ends the activity, so in the back and home paths showing the ad
        // takes the place of calling finish.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        is24HourFormat = TimeFormatPrefs.is24HourFormat(context);

        // bindViews must come first because showDurationResults writes into durationText and
        // contentLayout, and readDates must precede the toolbar and results since both read
        // startDate and endDate.
        bindViews();
        readDates();
        setupToolbar();
        showDurationResults();
    }

    private void bindViews() {
        contentLayout = findViewById(R.id.linear_layout_content);
        durationText = findViewById(R.id.text_view_duration);
        homeButton = findViewById(R.id.button_home);
        homeButton.setOnClickListener(homeClickListener);

        promoCard = findViewById(R.id.cv_promo);
        promoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackEvent(context, "Action", "Clicked Date Calculator Promotion Card In Duration Result Screen");
                // Tries the store app's market: scheme first and falls back to the web store page
                // when no installed activity can handle that scheme.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.datecalculator")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.datecalculator")));
                }
            }
        });
    }

    private void readDates() {
        startDate = new DateTime();
        endDate = new DateTime();

        // The launching screen is expected to pass both instants as long extras named startDate
        // and endDate.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key reads as 0, which gives the epoch instant rather than an error.
            startDate = startDate.withMillis(extras.getLong("startDate"));
            endDate = endDate.withMillis(extras.getLong("endDate"));
        } else {
            SNBAlertUtils.getErrorAlertDialog(context, R.string.error_occurred).show();
            Analytics.trackEvent(context, "Error", "Error passing dates to Calculate Duration Result Screen");
        }
    }

    private void setupToolbar() {
        // Spans within one calendar day (by the device time zone) show only the two times, for
        // example "09:00 to 17:30", while longer spans show the two localized dates.
        String title = DateFormatUtils.isSameDay(startDate.toDate(), endDate.toDate())
                ? com.velrobex.yunocalendar.datecalculator.conversion.DateCalculatorFormatter.formatTime(context,startDate, is24HourFormat)
                + " " + getString(R.string.to) + " " + com.velrobex.yunocalendar.datecalculator.conversion.DateCalculatorFormatter.formatTime(context,endDate, is24HourFormat)
                : com.velrobex.yunocalendar.datecalculator.conversion.DateCalculatorFormatter.formatLocalizedDate(context, startDate)
                + " " + getString(R.string.to) + " " + com.velrobex.yunocalendar.datecalculator.conversion.DateCalculatorFormatter.formatLocalizedDate(context, endDate);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        // setSupportActionBar must follow setTitle and precede getSupportActionBar, which returns
        // the action bar backed by this toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button
    }

    /**
     * Builds the headline from calendar fields. For example, 1 Jan 10:00 to 2 Feb 10:30 gives 1
     * month, 1 day and 30 minutes, which is joined as "1 month 1 day 30 minutes" using the
     * singular label for each count of exactly 1.
     */
    public String formatDurationText(Context context, DateTime start, DateTime end) {
        // yearMonthDayTime has no weeks field, so 10 days stays 10 days; milliseconds are computed
        // but never displayed.
        Period period = new Period(start, end, PeriodType.yearMonthDayTime());

        String years = String.valueOf(period.getYears());
        if (period.getYears() == 1) {
            years += " " + context.getString(R.string.date_calculator_year);
        } else {
            years += " " + context.getString(R.string.years);
        }

        String months = String.valueOf(period.getMonths());
        if (period.getMonths() == 1) {
            months += " " + context.getString(R.string.month);
        } else {
            months += " " + context.getString(R.string.months);
        }

        String days = String.valueOf(period.getDays());
        if (period.getDays() == 1) {
            days += " " + context.getString(R.string.day);
        } else {
            days += " " + context.getString(R.string.days);
        }

        String hours = String.valueOf(period.getHours());
        if (period.getHours() == 1) {
            hours += " " + context.getString(R.string.hour);
        } else {
            hours += " " + context.getString(R.string.hours);
        }

        String minutes = String.valueOf(period.getMinutes());
        if (period.getMinutes() == 1) {
            minutes += " " + context.getString(R.string.minute);
        } else {
            minutes += " " + context.getString(R.string.minutes);
        }

        String seconds = String.valueOf(period.getSeconds());
        if (period.getSeconds() == 1) {
            seconds += " " + context.getString(R.string.second);
        } else {
            seconds += " " + context.getString(R.string.seconds);
        }

        // Only components greater than zero are listed, so "2 years 3 seconds" skips the zero
        // fields between them.
        ArrayList<String> displayItems = new ArrayList<>();
        if (period.getYears() > 0) displayItems.add(years);
        if (period.getMonths() > 0) displayItems.add(months);
        if (period.getDays() > 0) displayItems.add(days);
        if (period.getHours() > 0) displayItems.add(hours);
        if (period.getMinutes() > 0) displayItems.add(minutes);
        if (period.getSeconds() > 0) displayItems.add(seconds);

        String result = "";
        for (String item : displayItems) {
            result += item + " ";
        }

        // trim removes the trailing space left by the loop; when no component was positive the
        // text falls back to zero seconds.
        result = result.trim();
        if (TextUtils.isEmpty(result)) {
            result = "0 " + getString(R.string.seconds);
        }

        return result;
    }

    private void showDurationResults() {
        durationText.setText(formatDurationText(context, startDate, endDate));
        // The period splits the span by calendar fields while the duration is its exact length in
        // milliseconds; each conversion below takes one or both.
        Period period = new Period(startDate, endDate, PeriodType.yearMonthDayTime());
        Duration duration = new Duration(startDate, endDate);


        // %.3f without a Locale uses the device's default format locale, so the decimal separator
        // may be a comma; only seconds are shown as a whole number.
        String years = String.format("%.3f", DateCalculatorFormatter.periodToYears(period));
        String months = String.format("%.3f", DateCalculatorFormatter.periodToMonths(period));
        String weeks = String.format("%.3f", com.velrobex.yunocalendar.datecalculator.conversion.DateCalculatorFormatter.durationToWeeks(duration));
        String days = String.format("%.3f", DateCalculatorFormatter.durationToDays(duration, period));
        String hours = String.format("%.3f", com.velrobex.yunocalendar.datecalculator.conversion.DateCalculatorFormatter.durationToHours(duration, period));
        String minutes = String.format("%.3f", DateCalculatorFormatter.durationToMinutes(duration, period));
        String seconds = String.format("%d", com.velrobex.yunocalendar.datecalculator.conversion.DateCalculatorFormatter.durationToSeconds(duration));

        // Rows run from years down to seconds and are wrapped in one result view appended below
        // the headline.
        ArrayList<DurationRowView> rows = new ArrayList<>();
        rows.add(new DurationRowView(context, new DataRow(getString(R.string.years_label), years)));
        rows.add(new DurationRowView(context, new DataRow(getString(R.string.months_label), months)));
        rows.add(new DurationRowView(context, new DataRow(getString(R.string.weeks_label), weeks)));
        rows.add(new DurationRowView(context, new DataRow(getString(R.string.days_label), days)));
        rows.add(new DurationRowView(context, new DataRow(getString(R.string.hours_label), hours)));
        rows.add(new DurationRowView(context, new DataRow(getString(R.string.minutes_label), minutes)));
        rows.add(new DurationRowView(context, new DataRow(getString(R.string.seconds_label), seconds)));

        DurationResultView durationResultView = new DurationResultView(context, getString(R.string.more_results), rows);
        contentLayout.addView(durationResultView);
    }

    private View.OnClickListener homeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The result is set before either exit path so the caller gets RESULT_OK whether the
            // ad shows or finish runs directly.
            setResult(RESULT_OK, null);
            // The ad is shown only when it has already loaded and ads are enabled for this user;
            // otherwise the screen closes at once.
            if (interstitialAd.isLoaded() && AdsUtil.shouldShowAds(context)) {
                interstitialAd.show();
            } else {
                finish();
            }
        }
    };

    @Override
    protected void onUserLoaded(NcUser ncUser) {

    }

    @Override
    protected String getScreenName() {
        return "CalcDurationResltAct";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.menu_base, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow reuses the back path so that it goes through the same interstitial
            // check.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_settings:
                startActivity(new Intent(context, SettingsActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the home button, this path sets no result, so the caller receives Android's
        // default canceled result.
        if (interstitialAd.isLoaded() && AdsUtil.shouldShowAds(context)) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }
}
