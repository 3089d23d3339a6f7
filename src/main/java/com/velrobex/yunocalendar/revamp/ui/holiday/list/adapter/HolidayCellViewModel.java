/*
 * Builds the display state of one holiday row from a FestDay: a background colour chosen by
 * whether the day has passed, an image given as a drawable id or a URL, a localized title and
 * date, a details line about regions or holiday status, and a countdown text. All values are
 * computed in the constructor and held in data-binding observables. Clicks from the layout go to
 * onDayClick and onDayDetailsClick, which pass the FestDay and adapter position captured at
 * construction to the CellActionListener.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday.list.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.noelchew.ui.ResourceUtils;
import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;
import com.velrobex.yunocalendar.util.FestivalLabels;
import com.velrobex.yunocalendar.util.RegionNames;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HolidayCellViewModel {

    public final ObservableField<String> title;
    public final ObservableField<String> details;
    public final ObservableField<String> dateLabel;
    public final ObservableField<String> countdownText;
    public final ObservableInt backgroundColor;

    /**
     * Holds a drawable resource id despite its name: the local image's id, or no_image when there
     * is no URL; it stays 0 when imageUrl is used instead.
     */
    public ObservableInt visibility = new ObservableInt(0);
    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableBoolean hasRegionDetails = new ObservableBoolean(false);
    public ObservableBoolean showCountdown = new ObservableBoolean(false);

    public final CellActionListener listener;
    private final FestDay festDay;
    private final int position;

    public HolidayCellViewModel(Context context,
                                AppDataSource dataManager,
                                FestDay festDay,
                                int position,
                                CellActionListener listener
    ) {
        this.festDay = festDay;
        this.position = position;
        this.listener = listener;

        // Starts from the current instant, so festDate keeps today's time of day until the
        // countdown clears it on a copy.
        Calendar festDate = Calendar.getInstance();
        festDate.set(Calendar.YEAR, festDay.getYear());
        // FestDay months are 1-based and Calendar months 0-based, so month 12 becomes
        // Calendar.DECEMBER (11).
        festDate.set(Calendar.MONTH, festDay.getMonth() - 1);
        festDate.set(Calendar.DAY_OF_MONTH, festDay.getDay());

        //If festival has passed the current date,
        //change the color of the cell
        if (this.festDay.hasPassed()) {
            backgroundColor = new ObservableInt(ResourceUtils.getColor(context, R.color.past_holiday_background_color));
        } else {
            backgroundColor = new ObservableInt(ResourceUtils.getPrimaryColor(context));
        }

        if (!TextUtils.isEmpty(festDay.getImageUrl())) {
            // getIdentifier returns 0 when no drawable has that name, so a bundled image wins over
            // the remote URL whenever one exists.
            int id = dataManager.getContext().getResources().getIdentifier(festDay.getImageName(), "drawable", dataManager.getContext().getPackageName());
            if (id == 0) {
                imageUrl.set(festDay.getImageUrl());
            } else {
                visibility.set(id);
            }
        } else {
            visibility.set(R.drawable.no_image);
        }
        title = new ObservableField<>(FestivalLabels.getFestivalTitle(dataManager.getCurrentLanguage(), this.festDay));
        details = new ObservableField<>("");

        // National holidays get a fixed label and skip the region lookup.
        if (festDay.isNationalHoliday()) {
            details.set(context.getString(R.string.calendar_cell_details_national_holiday));
            hasRegionDetails.set(true);
        } else {
            // Region names load on the io scheduler and arrive on the main thread, so details and
            // hasRegionDetails may change after the row is bound; the bound observables redraw it.
            // A failed load leaves the row without its details line.
            dataManager.getRegions().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(regions -> {
                        loadRegionDetails(festDay, context, dataManager, regions);
                    }, Throwable::printStackTrace);
        }

        Locale currentLocale = LanguagePrefs.getLocale(context);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                context.getString(R.string.holiday_list_item_date_format_pattern),
                currentLocale);
        // The pattern comes from string resources and the locale from LanguagePrefs, not from the
        // device default.
        dateLabel = new ObservableField<>(simpleDateFormat.format(festDate.getTime()));

        //Calculate the days between today and the festival date
        //and put its text in the widget
        Calendar start = (Calendar) festDate.clone();
        // Both dates are cut to midnight so the difference counts whole calendar days whatever the
        // hour.
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);

        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);

        long milliseconds1 = start.getTimeInMillis();
        long milliseconds2 = now.getTimeInMillis();
        long diff = milliseconds1 - milliseconds2;
        // Rounding absorbs 23- or 25-hour days across a daylight-saving change; a festival three
        // days ahead gives 3 * 86,400,000 ms, so difference is 3 and the days-to-go text gets 3.
        long difference = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));

        // Each branch sets showCountdown, so every row shows its countdown.
        if (difference == 0) {
            //If days to go is zero,
            //then the festival is today's festival
            countdownText = new ObservableField<>(context.getString(R.string.calendar_cell_details_today));
            showCountdown.set(true);
        } else if (difference > 0) {
            //If difference is greater than 0,
            //then the festival is in the future
            if (difference == 1) {
                countdownText = new ObservableField<>(context.getString(R.string.calendar_cell_details_tomorrow));
            } else {
                countdownText = new ObservableField<>(context.getString(R.string.calendar_cell_details_days_to_go, difference));
            }
            showCountdown.set(true);
        } else {
            //If difference is less than 0,
            //then the festival has already passed
            if (difference == -1) {
                countdownText = new ObservableField<>(context.getString(R.string.calendar_cell_details_yesterday));
            } else {
                // The string takes a positive count, so a festival 5 days back (difference -5)
                // passes 5.
                countdownText = new ObservableField<>(context.getString(R.string.calendar_cell_details_days_ago, difference * -1));
            }
            showCountdown.set(true);
        }

    }

    /**
     * Turns the required and optional region keys into names in the current language using the
     * loaded regions list, then adds or substitutes a holiday-status line.
     */
    private void loadRegionDetails(FestDay festDay, Context context, AppDataSource dataManager, ArrayList regions) {
        String regionDetails = "";
        String optRegionDetails = "";

        if (festDay.getRegionKeys() != null && !festDay.getRegionKeys().isEmpty()) {
            regionDetails =
                    context.getString(R.string.calendar_cell_details_regions) + ": "
                            + RegionNames.joinRegionNames(festDay.getRegionKeys(), regions, dataManager.getCurrentLanguage());
        }

        if (festDay.getOptionalRegionKeys() != null && !festDay.getOptionalRegionKeys().isEmpty()) {
            optRegionDetails =
                    context.getString(R.string.calendar_cell_details_optional_holidays_for_regions) + ": "
                            + RegionNames.joinRegionNames(festDay.getOptionalRegionKeys(), regions, dataManager.getCurrentLanguage());
        }

        // With both lines present they are split by a newline; otherwise at most one is non-empty,
        // so concatenating and trimming yields that line or an empty string.
        if (!TextUtils.isEmpty(regionDetails) && !TextUtils.isEmpty(optRegionDetails)) {
            details.set(regionDetails + "\n" + optRegionDetails);
        } else {
            details.set((regionDetails + optRegionDetails).trim());
        }

        // With no region keys of either kind, the details become just the public-holiday or
        // not-a-holiday label, replacing what was built above; a festival with keys that is not a
        // public holiday gets not-a-holiday as an extra line.
        if (TextUtils.isEmpty(festDay.getRegionKeys()) && TextUtils.isEmpty(festDay.getOptionalRegionKeys())) {
            if (festDay.isPublicHoliday()) {
                details.set(context.getString(R.string.calendar_cell_details_public_holiday));
            } else {
                details.set(context.getString(R.string.calendar_cell_details_not_a_holiday));
            }
        } else if (!festDay.isPublicHoliday()) {
            details.set((details.get() + "\n" + context.getString(R.string.calendar_cell_details_not_a_holiday)).trim());
        }

        // Set even when the details are only a status label, so every non-national row shows a
        // details line once regions load.
        hasRegionDetails.set(true);
    }

    public void onDayDetailsClick() {
        listener.onDayDetailsClick(festDay, position);
    }

    public void onDayClick() {
        listener.onDayClick(festDay, position);
    }

    /**
     * Extends ActionCardListener, so implementers also provide onClick.
     */
    public interface CellActionListener extends ActionCardClickHandler.ActionCardListener {
        void onDayDetailsClick(FestDay holiday, int position);

        void onDayClick(FestDay holiday, int position);
    }

}
