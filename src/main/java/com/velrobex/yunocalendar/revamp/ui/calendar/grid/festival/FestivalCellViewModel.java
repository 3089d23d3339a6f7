/*
 * Computes everything the festival cell layout binds to inside the constructor: day number and
 * colour, lunar text and highlight, today marker, background selector, and the first visible
 * festival's image and title. Outside preview it also starts two asynchronous repository lookups
 * whose results, delivered on the main thread, later switch the notes dot and festival-list flags.
 * Click and long-click forward the cell to the CellClickListener. The cell must have at least one
 * FestDay and at least one visible one, otherwise get(0) throws IndexOutOfBoundsException.
 */
package com.velrobex.yunocalendar.revamp.ui.calendar.grid.festival;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;
import com.velrobex.yunocalendar.helpers.CalendarSettings;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CellClickListener;
import com.velrobex.yunocalendar.util.FestivalLabels;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FestivalCellViewModel {

    protected final CalCell cell;
    protected final boolean preview;
    public final ObservableField<String> festivalName;
    public final ObservableField<String> dayText;
    public final ObservableBoolean todayVisible;
    public final ObservableBoolean alertVisible;
    public final ObservableBoolean notesDotVisible;
    public final ObservableInt lunarTextColor;
    public final ObservableInt dayTextColor;
    public final ObservableBoolean dayVisible;
    public final ObservableBoolean featuredVisible;
    public final ObservableBoolean festListVisible;
    public final ObservableBoolean holidayVisible;
    public final ObservableBoolean weekendVisible;
    public final ObservableField<String> lunarText;
    public final ObservableInt festivalColor;
    public final ObservableBoolean lunarHighlighted;
    public final ObservableBoolean todayMarkerVisible;
    public final ObservableField<Drawable> lunarBackground;
    public final ObservableField<Drawable> cellBackground;
    public final ObservableField<Drawable> background;
    public final ObservableField<String> hijriText;
    public final ObservableInt hijriTextColor;
    public final CellClickListener listener;

    /**
     * Stays empty unless the first visible festival has a URL and no bundled drawable matches its
     * image name.
     */
    public ObservableField<String> imageUrl = new ObservableField<>("");
    /**
     * Holds a drawable resource id rather than a colour: R.drawable.no_image, the bundled drawable
     * found by name, or 0 when the URL is used instead.
     */
    public ObservableInt festivalTextColor = new ObservableInt(0);

    private AppDataSource repository;


    public FestivalCellViewModel(Context context, CalCell cell,
                                 CellClickListener listener, boolean preview, AppDataSource repository) {
        this.cell = cell;
        this.listener = listener;
        this.preview = preview;
        this.repository = repository;
        dayText = new ObservableField<>(String.valueOf(cell.getDay()));

        // Only the first FestDay's public-holiday flag is checked, so a public holiday on a
        // weekday and every Sunday both get the Sunday colour.
        if (cell.getFestDays().get(0).isPublicHoliday() || cell.getDayOfWeek() == Calendar.SUNDAY) {
            dayTextColor = new ObservableInt(ContextCompat.getColor(context, R.color.colorSundayAndPublicHoliday));
        } else {
            dayTextColor = new ObservableInt(ContextCompat.getColor(context, R.color.colorDayOfMonthText));
        }

        dayVisible = new ObservableBoolean(true);
        lunarText = new ObservableField<>(cell.getChineseLunarDate().getVerticalDisplayText());

        // Lunar days 1 and 15 are highlighted: lunar day 15 gets the Chinese-date colour and the
        // round background, while lunar day 16 gets white text and an empty background field.
        if (cell.getChineseLunarDate().getIntLunarDayOfMonth() == 1 ||
                cell.getChineseLunarDate().getIntLunarDayOfMonth() == 15) {
            lunarTextColor = new ObservableInt(ContextCompat.getColor(context, R.color.colorChineseDate));
            lunarBackground = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_chinese_first_fifteen_day));
        } else {
            lunarTextColor = new ObservableInt(ContextCompat.getColor(context, android.R.color.white));
            lunarBackground = new ObservableField<>();
        }

        lunarHighlighted = new ObservableBoolean(false);
        hijriText = new ObservableField<>("");
        hijriTextColor = new ObservableInt(ContextCompat.getColor(context, R.color.colorHijriDate));
        cellBackground = new ObservableField<>();

        // getInstance starts from the current moment, so only year, month and day are replaced and
        // the time of day stays as now; this date is both compared with today and passed to the
        // repository lookups.
        Calendar date = Calendar.getInstance();
        date.set(Calendar.YEAR, cell.getYear());
        date.set(Calendar.MONTH, cell.getMonth() - 1); //starts from zero
        date.set(Calendar.DAY_OF_MONTH, cell.getDay());

        // Preview cells never show the today marker, even on today's date.
        if (!preview && DateFormatUtils.isSameDay(date.getTime(), new Date())) {
            todayMarkerVisible = new ObservableBoolean(true);

        } else {
            todayMarkerVisible = new ObservableBoolean(false);
        }

        // School-holiday dates use their own selector drawable; all others use the default one.
        if (cell.isSchoolHoliday()) {
            background = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_school_holiday_cell_selector));
        } else {
            background = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_cell_selector));
        }

        alertVisible = new ObservableBoolean(true);
        todayVisible = new ObservableBoolean(true);
        holidayVisible = new ObservableBoolean(false);
        weekendVisible = new ObservableBoolean(false);
        festivalColor = new ObservableInt(0);

        // Preview skips both repository lookups, leaving notes, festival-list and featured flags
        // false; otherwise featured is true and the other two start false until results arrive.
        if (!preview) {
            todayVisible.set(true);
            holidayVisible.set(false);
            weekendVisible.set(true);
            alertVisible.set(true);

            notesDotVisible = new ObservableBoolean(false);
            // The note lookup runs on the IO scheduler and delivers on the main thread, where the
            // observable is set; a failed lookup reaches an empty handler and leaves the dot
            // hidden.
            repository.getNote2(date)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::updateNotesState, FestivalCellViewModel::onFestivalError);

            festListVisible = new ObservableBoolean(false);

            // The event lookup runs only when the event-icon setting is on; otherwise
            // festListVisible stays false.
            if (CalendarSettings.isShowEventIcon(context)) {
                repository.getEventsForDate(date)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::updateFestivalState, FestivalCellViewModel::onNotesError);
            }
            featuredVisible = new ObservableBoolean(true);
        } else {
            featuredVisible = new ObservableBoolean(false);
            notesDotVisible = new ObservableBoolean(false);
            festListVisible = new ObservableBoolean(false);
        }

        // Keeps the fest days whose isVisible is true, in their original order; only the first of
        // them feeds the image and title below.
        ArrayList<FestDay> visibleList = new ArrayList<>();
        for (int i = 0; i < cell.getFestDays().size(); i++) {
            if (cell.getFestDays().get(i).isVisible()) {
                visibleList.add(cell.getFestDays().get(i));
            }
        }

        // a bundled drawable named after the festival image wins over loading its URL
        if (TextUtils.isEmpty(visibleList.get(0).getImageUrl())) {
            // With no image URL the placeholder drawable id is stored and imageUrl stays empty.
            this.festivalTextColor.set(R.drawable.no_image);
        } else {
            // getIdentifier searches the app package's drawables for the image name and returns 0
            // when none exists.
            int drawableResourceId = repository.getContext().getResources().getIdentifier(visibleList.get(0).getImageName(),
                    "drawable", repository.getContext().getPackageName());

            // 0 means no bundled drawable, so the URL goes to imageUrl for loading; otherwise the
            // found id is stored and the URL is ignored.
            if (drawableResourceId == 0) {
                this.imageUrl.set(visibleList.get(0).getImageUrl());
            } else {
                this.festivalTextColor.set(drawableResourceId);
            }
        }

        // The title is picked for the repository's current language from the first visible fest
        // day.
        this.festivalName = new ObservableField<>(FestivalLabels.getFestivalTitle(repository.getCurrentLanguage(),
                visibleList.get(0)));
    }

    /**
     * A null result or empty note text hides the dot; any non-empty text shows it.
     */
    private void updateNotesState(CalendarNotes2 notes) {
        if (notes != null && !TextUtils.isEmpty(notes.getNotes())) {
            notesDotVisible.set(true);
        } else {
            notesDotVisible.set(false);
        }
    }

    /**
     * Any non-empty event list for the date shows the festival-list marker; an empty one hides it.
     */
    private void updateFestivalState(ArrayList festDays) {
        if (!festDays.isEmpty()) {
            festListVisible.set(true);
        } else {
            festListVisible.set(false);
        }
    }

    /**
     * Passing a handler, even an empty one, keeps RxJava from treating a failed lookup as
     * unhandled; the related flag keeps its last value.
     */
    private static void onFestivalError(Throwable e) {
    }

    private static void onNotesError(Throwable e) {
    }

    public void onClick() {
        listener.onCellClick(cell);
    }

    /**
     * Returning true reports the long press as handled.
     */
    public boolean onLongClick() {
        listener.onCellLongClick(cell);
        return true;
    }
}
