/*
 * Turns one FestDay into the texts a festival row shows: a localized title, a formatted date, a
 * countdown from today, and details about regions and holiday status. The constructor works out
 * all of these except details. National holidays get their details at once; other days get them
 * after getRegions delivers region data to loadRegions on the main thread. loaded becomes true
 * once details are final or the lookup fails. onClick sends the day and its position to the cell
 * listener.
 */
package com.velrobex.yunocalendar.revamp.ui.festive;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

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

public class FestDayViewModel {
    /**
     * The constructor replaces title, countdown and dateText with new instances instead of calling
     * set. This works only because FestDayHolder gives the model to its binding after the
     * constructor returns.
     */
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> details = new ObservableField<>();
    public ObservableField<String> countdown = new ObservableField<>();
    public ObservableField<String> dateText = new ObservableField<>();

    public ObservableBoolean loaded = new ObservableBoolean(false);
    private final FestDay day;
    private AppDataSource dataSource;

    public final FestDayCellListener listener;
    private final int position;

    public FestDayViewModel(Context context, AppDataSource dataSource, FestDay day, int position, FestDayCellListener listener) {
        this.day = day;
        this.dataSource = dataSource;
        this.listener = listener;
        this.position = position;
        title = new ObservableField<>(FestivalLabels.getFestivalTitle(dataSource.getCurrentLanguage(),this.day));

        // National holidays need no region lookup, so details and loaded are set at once. Other
        // days wait for the getRegions results.
        if (day.isNationalHoliday()) {
            this.details.set(context.getString(R.string.calendar_cell_details_national_holiday));
            loaded.set(true);
        } else {
            // Regions are loaded on the io scheduler and applied on the main thread, because
            // they set fields bound to views.
            dataSource.getRegions()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            results -> {
                                // Runs on the main thread. If getRegions fails, the error handler
                                // only sets loaded, and details stays empty.
                                loadRegions(day,context,dataSource,results);
                            },
                            throwable -> loaded.set(true)
                    );
        }

        Locale locale = LanguagePrefs.getLocale(context);
        Calendar calendar = Calendar.getInstance();
        //Set calendar year, month, day
        calendar.set(Calendar.YEAR, day.getYear());
        // The day's month is taken as 1-based, so month 12 becomes Calendar index 11, December.
        calendar.set(Calendar.MONTH, day.getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day.getDay());

        SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.holiday_list_item_date_format_pattern), locale);
        String dateString = sdf.format(calendar.getTime());
        this.dateText = new ObservableField<>(dateString);


        // Both calendars are cut to midnight so they differ by whole days. Without this, the two
        // getInstance calls, made at slightly different instants, would leave a small remainder.
        Calendar calendar1 = (Calendar) calendar.clone();
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);

        Calendar calendarToday = Calendar.getInstance();
        calendarToday.set(Calendar.HOUR_OF_DAY, 0);
        calendarToday.set(Calendar.MINUTE, 0);
        calendarToday.set(Calendar.SECOND, 0);
        calendarToday.set(Calendar.MILLISECOND, 0);

        long diff = calendar1.getTimeInMillis() - calendarToday.getTimeInMillis();
        // The difference is rounded to whole days, so a clock change does not shift it. For example,
        // a day three days ahead gives 259,200,000 ms, which is 3.
        long diffDays = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));

        // diffDays picks the text: 0 is today, 1 tomorrow and -1 yesterday. For example, 5 gives
        // days_to_go with 5, and -4 gives days_ago with 4, with the sign dropped.
        if (diffDays == 0) {
            countdown = new ObservableField<>(context.getString(R.string.calendar_cell_details_today));
        } else if (diffDays > 0) {
            if (diffDays == 1) {
                countdown = new ObservableField<>(context.getString(R.string.calendar_cell_details_tomorrow));
            } else {
                countdown = new ObservableField<>(context.getString(R.string.calendar_cell_details_days_to_go, diffDays));
            }
        } else {
            if (diffDays == -1) {
                countdown = new ObservableField<>(context.getString(R.string.calendar_cell_details_yesterday));
            } else {
                countdown = new ObservableField<>(context.getString(R.string.calendar_cell_details_days_ago, ((-1) * diffDays)));
            }
        }
    }

    /**
     * Builds the details text from the day's region keys, with results from getRegions passed
     * through to joinRegionNames.
     */
    private void loadRegions(FestDay day, Context context, AppDataSource dataSource, ArrayList results) {
        //Set details
        String regionDetails = "";
        String optionalHolidayDetails = "";

        //If have Regions
        if (day.getRegionKeys() != null && !day.getRegionKeys().isEmpty()) {
            //Regional prefix
            String regionPrefix = context.getString(R.string.calendar_cell_details_regions) + ": ";
            // Each part is its resource prefix plus the names that RegionNames.joinRegionNames
            // builds from the keys, the fetched results and the current language.
            regionDetails = regionPrefix + RegionNames.joinRegionNames(day.getRegionKeys(), results, dataSource.getCurrentLanguage());
        }

        //If have Optional holidays for Regions
        if (day.getOptionalRegionKeys() != null && !day.getOptionalRegionKeys().isEmpty()) {
            //Optional Holidays prefix
            String optionalPrefix = context.getString(R.string.calendar_cell_details_optional_holidays_for_regions) + ": ";
            optionalHolidayDetails = optionalPrefix + RegionNames.joinRegionNames(day.getOptionalRegionKeys(), results, dataSource.getCurrentLanguage());
        }

        //Lastly - set details
        //If both \n type, else just type
        if (!TextUtils.isEmpty(regionDetails) && !TextUtils.isEmpty(optionalHolidayDetails)) {
            // Example: with both parts, details is the regions line, a newline, then the optional
            // line. With one part it is that part, trimmed. With neither it is an empty string,
            // which the next check replaces.
            this.details.set(regionDetails + "\n" + optionalHolidayDetails);
        } else {
            this.details.set((regionDetails + optionalHolidayDetails).trim());
        }

        //If no region
        if (TextUtils.isEmpty(day.getRegionKeys()) && TextUtils.isEmpty(day.getOptionalRegionKeys())) {
            // With no keys of either kind, the text set above is discarded, and details holds only
            // the public-holiday or not-a-holiday text.
            if (day.isPublicHoliday()) {
                this.details.set(context.getString(R.string.calendar_cell_details_public_holiday));
            } else {
                this.details.set(context.getString(R.string.calendar_cell_details_not_a_holiday));
            }
        } else {
            //If not a public holiday, append note
            if (!day.isPublicHoliday()) {
                // Days that have region keys but are not public holidays get the not-a-holiday
                // line appended below the region text.
                String addon = context.getString(R.string.calendar_cell_details_not_a_holiday);
                this.details.set((details.get() + "\n" + addon).trim());

            }
        }
        // Set last, so anything watching loaded sees the final details.
        loaded.set(true);
    }

    /**
     * Also inherits onClick from ActionCardListener, so one listener receives day clicks, bound
     * events and action clicks.
     */
    public interface FestDayCellListener extends ActionCardClickHandler.ActionCardListener {
        void onDayClick(FestDay day, int position);
        void onBound();
    }

    /**
     * Called from the layout; passes the stored day and adapter position to the listener.
     */
    public void onClick() {
        listener.onDayClick(day, position);
    }
}
