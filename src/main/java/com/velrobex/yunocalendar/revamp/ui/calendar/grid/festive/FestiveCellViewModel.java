/*
 * Holds the observable display state for a calendar cell that shows two festivals: day number,
 * lunar date, today marker, background, note and event indicators, and two festival names with
 * their images. The constructor sets all of this from the CalCell. When loadDelayed is false, it
 * checks whether the cell is today, starts background lookups for notes and events, and fills the
 * festival fields at once. When loadDelayed is true, it leaves those indicators off and fills the
 * festival fields after a 500 ms timer. Lookup results arrive on the main thread and only switch
 * the hasNotes and hasFestDays flags. The two click handlers forward this cell to the listener.
 */
package com.velrobex.yunocalendar.revamp.ui.calendar.grid.festive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.crashlytics.android.Crashlytics;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;
import com.velrobex.yunocalendar.helpers.CalendarSettings;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CellClickListener;
import com.velrobex.yunocalendar.util.FestivalLabels;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FestiveCellViewModel {

    protected final CalCell cell;
    public final CellClickListener listener;
    /**
     * When true, the today check and the note and event lookups are skipped, and the festival
     * fields are filled only after a delay.
     */
    protected final boolean loadDelayed;

    public final ObservableField<String> dayText;
    public final ObservableInt dayTextColor;
    public final ObservableBoolean isDayTextVisible;

    public final ObservableField<String> lunarText;
    public final ObservableInt lunarTextColor;
    public final ObservableField<Drawable> lunarBackground;

    public final ObservableBoolean isHighlighted;

    public final ObservableField<String> hijriText;
    public final ObservableInt hijriTextColor;
    public final ObservableField<Drawable> hijriBackground;

    public final ObservableBoolean isToday;
    public final ObservableField<Drawable> cellBackground;
    public final ObservableBoolean isCellClickable;
    public final ObservableBoolean isDecorVisible;
    public final ObservableBoolean isProgressVisible;
    public final ObservableBoolean isImageVisible;
    public final ObservableBoolean isLoading;
    public final ObservableInt noteCount;
    public final ObservableBoolean hasNotes;
    public final ObservableBoolean hasFestDays;

    /**
     * loadFestDays fills these from the first fest day after sorting, and the secondary fields
     * from the second.
     */
    public ObservableField<String> festivalName = new ObservableField<>("");
    /**
     * For each image pair, loadFestDays sets either the resource id or the URL, never both. A
     * resource id of 0 and an empty URL mean the value was not set.
     */
    public ObservableInt primaryImageRes = new ObservableInt(0);
    public ObservableField<String> primaryImageUrl = new ObservableField<>("");
    public ObservableField<String> secondaryFestName = new ObservableField<>("");
    public ObservableInt secondaryImageRes = new ObservableInt(0);
    public ObservableField<String> secondaryImageUrl = new ObservableField<>("");
    private AppDataSource repository;

    public FestiveCellViewModel(Context context, final CalCell cell, final CellClickListener listener, boolean loadDelayed, AppDataSource repository) {
        this.cell = cell;
        this.listener = listener;
        this.loadDelayed = loadDelayed;
        this.repository = repository;

        //Day
        this.dayText = new ObservableField<>(String.valueOf(cell.getDay()));
        // The holiday colour is used when the first fest day is a public holiday or the date is a
        // Sunday. Index 0 is read here, so the cell must carry at least one fest day.
        this.dayTextColor = new ObservableInt(cell.getFestDays().get(0).isPublicHoliday() || cell.getDayOfWeek() == Calendar.SUNDAY ? ContextCompat.getColor(context, R.color.colorSundayAndPublicHoliday) : ContextCompat.getColor(context, R.color.colorDayOfMonthText));
        this.isDayTextVisible = new ObservableBoolean(true);

        //Chinese date
        this.lunarText = new ObservableField<>(cell.getChineseLunarDate().getVerticalDisplayText());
        // Lunar days 1 and 15 get the highlight colour and background; every other day gets white
        // text and no background.
        if (cell.getChineseLunarDate().getIntLunarDayOfMonth() == 1 || cell.getChineseLunarDate().getIntLunarDayOfMonth() == 15) {
            this.lunarTextColor = new ObservableInt(ContextCompat.getColor(context, R.color.colorChineseDate));
            this.lunarBackground = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_chinese_first_fifteen_day));
        } else
        {
            this.lunarTextColor = new ObservableInt(ContextCompat.getColor(context, android.R.color.white));
            this.lunarBackground = new ObservableField<>();
        }

        //Highlighted
        this.isHighlighted = new ObservableBoolean(false);

        //Hijri Date
        this.hijriText = new ObservableField<>("");
        this.hijriTextColor = new ObservableInt(ContextCompat.getColor(context, R.color.colorHijriDate));
        this.hijriBackground = new ObservableField<>();

        // Today
        Calendar tempCal = Calendar.getInstance();
        tempCal.set(Calendar.YEAR, cell.getYear());
        // Calendar months are zero-based, so the cell's month is treated as 1-based. For example,
        // a cell month of 3 sets MONTH to 2, which is March. The time of day stays at the current
        // time.
        tempCal.set(Calendar.MONTH, cell.getMonth() - 1);
        tempCal.set(Calendar.DAY_OF_MONTH, cell.getDay());
        if (loadDelayed == false) {
            if (DateFormatUtils.isSameDay(tempCal.getTime(), new Date())) {
                this.isToday = new ObservableBoolean(true);
            } else {
                this.isToday = new ObservableBoolean(false);
            }
        } else {
            this.isToday = new ObservableBoolean(false);
        }

        // Cell background
        if (cell.isSchoolHoliday()) {
            this.cellBackground = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_school_holiday_cell_selector));
        } else {
            this.cellBackground = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_cell_selector));
        }

        // Abilities
        this.isCellClickable = new ObservableBoolean(true);
        this.isDecorVisible = new ObservableBoolean(true);
        this.isProgressVisible = new ObservableBoolean(false);

        this.isImageVisible = new ObservableBoolean(false);

        //Notes
        this.noteCount = new ObservableInt(0);

        // Only on this path do images become visible and the per-date lookups run. tempCal, which
        // now holds the cell's date, is the key for both lookups.
        if (loadDelayed == false) {
            this.isCellClickable.set(true);
            this.isDecorVisible.set(true);
            this.isProgressVisible.set(false);
            this.isImageVisible.set(true);

            // The field is assigned before subscribing, so the result callback, which is delivered
            // later on the main thread, finds it set. A failed lookup goes to an empty handler and
            // leaves the flag false.
            this.hasNotes = new ObservableBoolean(false);

            repository.getNote2(tempCal)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(notes -> updateNotes(notes),
                            throwable -> handleErrorSilently(throwable));

            this.hasFestDays = new ObservableBoolean(false);

            // Events are looked up only when the event-icon setting is on; otherwise hasFestDays
            // stays false.
            if (CalendarSettings.isShowEventIcon(context)) {
                repository.getEventsForDate(tempCal)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(scheduledEvents -> updateFestDays(scheduledEvents),
                                throwable -> handleErrorQuietly(throwable));
            }

            this.isLoading = new ObservableBoolean(true);
        } else {
            this.isLoading = new ObservableBoolean(false);
            this.hasNotes = new ObservableBoolean(false);
            this.hasFestDays = new ObservableBoolean(false);
        }

        if(loadDelayed){
            // The timer waits 500 ms off the main thread, then runs loadFestDays on the main
            // thread, so the observable fields change there.
            io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(delay -> onDelayElapsed(cell, delay));
        } else {
            loadFestDays(cell);
        }

    }

    private void updateNotes(CalendarNotes2 notes2) {
        // Both a missing record and an empty note text count as no notes.
        if (notes2 == null || TextUtils.isEmpty(notes2.getNotes())) {
            hasNotes.set(false);
        } else {
            hasNotes.set(true);
        }
    }

    private void updateFestDays(ArrayList scheduledEvents) {
        // Any scheduled event, whatever its kind, turns the indicator on.
        if (!scheduledEvents.isEmpty()) {
            hasFestDays.set(true);
        } else {
            hasFestDays.set(false);
        }
    }


    /**
     * Passing a handler keeps RxJava from sending the error to its global handler. The failure
     * only leaves the indicator at its false default.
     */
    private static void handleErrorSilently(Throwable throwable) {
    }

    private static void handleErrorQuietly(Throwable throwable) {
    }


    private void onDelayElapsed(CalCell cell, Long delay) {
        loadFestDays(cell);
    }

    /**
     * Keeps only the visible fest days, orders them, and fills the primary fields from index 0 and
     * the secondary fields from index 1. There must be at least two visible entries, because both
     * indexes are read directly.
     */
    private void loadFestDays(CalCell cell) {
        ArrayList<FestDay> festDays = new ArrayList<>();
        for (int i = 0; i < cell.getFestDays().size(); i++) {
            if (cell.getFestDays().get(i).isVisible()) {
                festDays.add(cell.getFestDays().get(i));
            }
        }
        // Public holidays first
        Collections.sort(festDays, new Comparator<FestDay>() {
            @Override
            public int compare(FestDay o1, FestDay o2) {
                if (o1.isPublicHoliday() && !o2.isPublicHoliday()) {
                    return -1;
                } else if (!o1.isPublicHoliday() && o2.isPublicHoliday()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        int primaryResId = 0;
        // A non-empty URL first tries a bundled drawable named by getImageName. getIdentifier
        // returns 0 when no such drawable exists, and only then is the URL used. An empty URL
        // shows the no_image placeholder instead.
        if(!TextUtils.isEmpty(festDays.get(0).getImageUrl())){
            primaryResId = repository.getContext().getResources().getIdentifier(festDays.get(0).getImageName(),
                    "drawable", repository.getContext().getPackageName());

            if (primaryResId == 0) {
                primaryImageUrl.set(festDays.get(0).getImageUrl());
            } else {
                this.primaryImageRes.set(primaryResId);
            }
        } else {
            primaryImageRes.set(R.drawable.no_image);
        }

        // Festival Title
        this.festivalName.set(FestivalLabels.getFestivalTitle(repository.getCurrentLanguage(), festDays.get(0)));

        int secondaryResId = 0;
        if(!TextUtils.isEmpty(festDays.get(1).getImageUrl())){

            secondaryResId = repository.getContext().getResources().getIdentifier(festDays.get(1).getImageName(),
                    "drawable", repository.getContext().getPackageName());

            if (secondaryResId == 0) {
                try {
                    // Unlike the primary image, the secondary URL is percent-decoded as UTF-8
                    // before use; for example, %20 becomes a space.
                    String value = URLDecoder.decode(festDays.get(1).getImageUrl(), "UTF-8");
                    secondaryImageUrl.set(value);
                } catch (UnsupportedEncodingException e) {
                    secondaryImageRes.set(R.drawable.no_image);
                    e.printStackTrace();
                    Crashlytics.logException(e);

                }
            } else {
                secondaryImageRes.set(secondaryResId);
            }

        } else {
            secondaryImageRes.set(R.drawable.no_image);
        }
        // Festival Title
        this.secondaryFestName.set(FestivalLabels.getFestivalTitle(repository.getCurrentLanguage(), festDays.get(1)));
    }

    public void onCellClick() {
        this.listener.onCellClick(this.cell);
    }

    /**
     * Returning true marks the long press as handled, so the view does not also treat it as a
     * click.
     */
    public boolean onCellLongClick() {
        this.listener.onCellLongClick(this.cell);
        return true;
    }


}
