package com.velrobex.yunocalendar.revamp.ui.calendar.grid.standard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;
import com.velrobex.yunocalendar.helpers.CalendarSettings;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CellClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class StandardCellViewModel {

    protected final CalCell cell;
    protected final boolean preview;
    public final CellClickListener listener;

    public final ObservableBoolean todayVisible;
    public final ObservableBoolean alertVisible;
    public final ObservableBoolean notesVisible;
    public final ObservableBoolean festivalListVisible;
    public final ObservableInt festivalColor;
    public final ObservableField<Drawable> cellBackground;
    public final ObservableBoolean lunarHighlighted;
    public final ObservableBoolean lunarVisible;
    public final ObservableBoolean holidayVisible;
    public final ObservableBoolean todayMarkerVisible;
    public final ObservableInt dayTextColor;
    public final ObservableBoolean hijriVisible;
    public final ObservableField<Drawable> background;
    public final ObservableField<String> dayText;
    public final ObservableField<String> lunarText;
    public final ObservableField<String> hijriText;
    public final ObservableInt hijriTextColor;
    public final ObservableBoolean festivalVisible;
    public final ObservableField<Drawable> lunarBackground;
    public final ObservableField<String> copyright;


    public StandardCellViewModel(Context context, CalCell cell,
                                 CellClickListener listener, boolean preview, AppDataSource repository) {
        this.cell = cell;
        this.listener = listener;
        this.preview = preview;

        dayText = new ObservableField<>(String.valueOf(cell.getDay()));

        // Only Sundays get the colorChineseDate colour; no fest-day data is read here, so public
        // holidays on other weekdays keep the normal colour.
        if (cell.getDayOfWeek() == Calendar.SUNDAY) {
            dayTextColor = new ObservableInt(ContextCompat.getColor(context, R.color.colorChineseDate));
        } else {
            dayTextColor = new ObservableInt(ContextCompat.getColor(context, R.color.colorDayOfMonthText));
        }

        lunarVisible = new ObservableBoolean(true);
        lunarText = new ObservableField<>(cell.getChineseLunarDate().getVerticalDisplayText());

        // Lunar days 1 and 15 get the round background; the text colour is not changed in this
        // model.
        if (cell.getChineseLunarDate().getIntLunarDayOfMonth() == 1 ||
                cell.getChineseLunarDate().getIntLunarDayOfMonth() == 15) {

            lunarBackground = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_chinese_first_fifteen_day));

        } else {
            lunarBackground = new ObservableField<>();
        }

        lunarHighlighted = new ObservableBoolean(false);
        hijriText = new ObservableField<>("");
        hijriTextColor = new ObservableInt(ContextCompat.getColor(context, R.color.colorHijriDate));
        cellBackground = new ObservableField<>();

        // Starts from the current moment and replaces only year, month and day; the result drives
        // both the today test and the repository lookups.
        Calendar date = Calendar.getInstance();
        date.set(Calendar.YEAR, cell.getYear());
        date.set(Calendar.MONTH, cell.getMonth() - 1); //starts from zero
        date.set(Calendar.DAY_OF_MONTH, cell.getDay());

        // Two tests pick one of four backgrounds: today on a school holiday gives
        // bg_school_holiday_cell_selector_today, while in preview a non-holiday date always gets
        // bg_cell_selector.
        if (!preview && DateFormatUtils.isSameDay(date.getTime(), new Date())) {
            if (cell.isSchoolHoliday()) {
                background = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_school_holiday_cell_selector_today));
            } else {
                background = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_cell_selector_today));
            }
        } else {
            if (cell.isSchoolHoliday()) {
                background = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_school_holiday_cell_selector));
            } else {
                background = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_cell_selector));
            }
        }

        todayVisible = new ObservableBoolean(true);
        festivalVisible = new ObservableBoolean(true);
        hijriVisible = new ObservableBoolean(false);
        todayMarkerVisible = new ObservableBoolean(false);
        festivalColor = new ObservableInt(0);

        // Outside preview, todayMarkerVisible is set true for every cell whatever its date; today
        // itself is marked by the background chosen above.
        if (!preview) {
            todayVisible.set(true);
            festivalVisible.set(true);
            hijriVisible.set(false);
            todayMarkerVisible.set(true);

            notesVisible = new ObservableBoolean(false);
            // The note lookup runs on the IO scheduler and reports on the main thread; a failed
            // lookup goes to an empty handler and leaves notesVisible false.
            repository.getNote2(date)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::updateNotesState, StandardCellViewModel::onFestivalError);

            festivalListVisible = new ObservableBoolean(false);

            // Events are looked up only when the event-icon setting is enabled; otherwise
            // festivalListVisible stays false.
            if (CalendarSettings.isShowEventIcon(context)) {
                repository.getEventsForDate(date)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::updateFestivalState, StandardCellViewModel::onNotesError);
            }

            // Alerts show only outside preview.
            alertVisible = new ObservableBoolean(true);
        } else {
            alertVisible = new ObservableBoolean(false);
            notesVisible = new ObservableBoolean(false);
            festivalListVisible = new ObservableBoolean(false);
        }

        // first Monday of the month, or a Thursday from the 21st to the 27th
        if (cell.getDayOfWeek() == Calendar.MONDAY && cell.getDay() <= 7) {
            // Each range spans seven days, so exactly one Monday and one Thursday per month match:
            // Monday the 3rd and Thursday the 21st qualify, while Monday the 8th and Thursday the
            // 28th do not.
            holidayVisible = new ObservableBoolean(true);
        } else if (cell.getDayOfWeek() == Calendar.THURSDAY && (cell.getDay() > 20 &&
                cell.getDay() <= 27)) {
            holidayVisible = new ObservableBoolean(true);
        } else {
            holidayVisible = new ObservableBoolean(false);
        }

        String t = context.getString(R.string.calendar_copyright);
        copyright = new ObservableField<>(t);
    }

    /**
     * A null result or blank note text hides the notes marker; any text shows it.
     */
    private void updateNotesState(CalendarNotes2 notes) {
        if (notes != null && !TextUtils.isEmpty(notes.getNotes())) {
            notesVisible.set(true);
        } else {
            notesVisible.set(false);
        }
    }

    /**
     * A non-empty event list for the date shows the festival-list marker.
     */
    private void updateFestivalState(ArrayList festDays) {
        if (!festDays.isEmpty()) {
            festivalListVisible.set(true);
        } else {
            festivalListVisible.set(false);
        }
    }

    /**
     * An empty handler still stops RxJava from treating a failed lookup as unhandled; the flag
     * keeps its current value.
     */
    private static void onFestivalError(Throwable e) {
    }

    private static void onNotesError(Throwable e) {
    }

    public void onClick() {
        listener.onCellClick(cell);
    }

    /**
     * Returns true so the long press counts as handled after the listener is told.
     */
    public boolean onLongClick() {
        listener.onCellLongClick(cell);
        return true;
    }

}
