/*
 * Implements AppDataSource by sending each call to one of three collaborators or to static
 * loaders. LocalFileDataSource supplies parsed years, festivals, zodiac months, regions and
 * long-weekend data, CalendarNotesDataSource holds notes and the almanac cache, and
 * PreferenceStore holds the language and column counts. Derived views are built by mapping over
 * those streams, so a failed lookup arrives as the stream's error rather than a thrown exception.
 * These views include a single month, a day cell, the month grid and one zodiac month. Work inside
 * fromCallable, defer or map runs only when subscribed, on the subscriber's scheduler.
 */
package com.velrobex.yunocalendar.revamp.data;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.CalMonth;
import com.velrobex.calendardatamodel.model.CalYear;
import com.velrobex.calendardatamodel.model.FestYear;
import com.velrobex.calendardatamodel.model.Region;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendLocalisedData;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendLocalisedYear;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendYear;
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiacMonth;
import com.velrobex.yunocalendar.almanac.TongShengData;
import com.velrobex.yunocalendar.calendarevent.CalendarEvent;
import com.velrobex.yunocalendar.calendarevent.CalendarEventLoader;
import com.velrobex.yunocalendar.data.loader.AssetLoader;
import com.velrobex.yunocalendar.data.loader.CalendarCache;
import com.velrobex.yunocalendar.data.tongsheng.TongShengLoader;
import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;
import com.velrobex.yunocalendar.helpers.CalendarEvents;
import com.velrobex.yunocalendar.helpers.CalendarSettings;
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo;
import com.velrobex.yunocalendar.revamp.data.local.db.room.CalendarNotesDataSource;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.TongShengRoom;
import com.velrobex.yunocalendar.revamp.data.local.file.LocalFileDataSource;
import com.velrobex.yunocalendar.revamp.data.local.prefs.PreferenceStore;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.data.model.Exhibition;
import com.velrobex.yunocalendar.revamp.data.model.MoreInfo;
import com.velrobex.yunocalendar.revamp.data.model.MoreInfoResult;
import com.velrobex.yunocalendar.util.calendar.CalendarHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;

/**
 * The app's one data source. Calendar data comes from the bundled assets (data/loader), device
 * events from the calendar provider, notes and the almanac cache from Room, and the exhibitions
 * and more-info lists from the bundled "exhibitions" and "more_info" assets (in place of their
 * server). Months are 1-based.
 */
public class CalendarRepositoryImpl implements AppDataSource {
    /**
     * Used for resources, settings, permission checks and the static loaders; the other fields are
     * the collaborators most methods hand off to.
     */
    private final Context context;
    private final CalendarNotesDataSource notesDataSource;
    private final PreferenceStore preferenceStore;
    private final LocalFileDataSource localFileDataSource;

    @Inject
    public CalendarRepositoryImpl(Context context, CalendarNotesDataSource notesDataSource, PreferenceStore preferenceStore,
                                  Gson gson, LocalFileDataSource localFileDataSource) {
        this.context = context;
        this.notesDataSource = notesDataSource;
        this.preferenceStore = preferenceStore;
        this.localFileDataSource = localFileDataSource;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Observable<CalMonth> getCalMonth(int year, int month) {
        // month is 1-based, so it is shifted to a list index: 1 reads element 0 and 12 reads
        // element 11; 0 or 13 makes get throw, which map turns into onError.
        return getCalYear(year).map(calYear -> calYear.getCalMonths().get(month - 1));
    }

    /** The entry of the current language, else the first (English). */
    @Override
    public Observable<LongWeekendYear> getLongWeekendYear(int year, String whatPage) {
        // getCurrentLanguage is re-read for each entry and compared ignoring case, so a stored
        // "EN" matches a locale name "en"; an empty list makes get(0) throw, sent as onError.
        return getLongWeekendLocalisedData(year, whatPage).map(data -> {
            for (LongWeekendLocalisedYear localised : data.getLongWeekendData()) {
                if (localised.getLocaleName().equalsIgnoreCase(getCurrentLanguage())) return localised.getData();
            }
            return data.getLongWeekendData().get(0).getData();
        });
    }

    /**
     * Horizontal layout: a row of weekday labels, blanks up to the 1st, then the days. Vertical
     * layout: one row per weekday (label, then that weekday's day in each week column, blank where
     * the month has none), as many columns as getWeekStart gives.
     */
    @Override
    public Observable<ArrayList<CalCell>> getCalCells2(int year, int month) {
        return getCalMonth(year, month).map(calMonth -> {
            int firstDayOfWeek = CalendarSettings.getFirstDayOfWeek(context);
            ArrayList<CalCell> days = calMonth.getCalCells();
            // Blank slots before the 1st, on the same 1–7 day scale as the labels; +7 keeps the
            // difference non-negative before % 7. Example: month starts on day 4, week starts on
            // day 2, so (4-2+7)%7 = 2 blanks. days must be non-empty or get(0) throws.
            int offset = (days.get(0).getDayOfWeek() - firstDayOfWeek + 7) % 7;
            ArrayList<CalCell> cells = new ArrayList<>();
            if (!CalendarSettings.isVerticalOrientation(context)) {
                // Label for column i counts on from firstDayOfWeek and wraps past 7: with
                // firstDayOfWeek 2 the labels are 2,3,4,5,6,7,1.
                for (int i = 0; i < 7; i++) cells.add(new CalCell((firstDayOfWeek - 1 + i) % 7 + 1));
                for (int i = 0; i < offset; i++) cells.add(new CalCell(true));
                cells.addAll(days);
                return cells;
            }
            // Slots from the first week's start to the last day decide how many week columns the
            // helper gives, e.g. 2 blanks + 31 days = 33.
            int weeks = CalendarHelper.getWeekRowCount(offset + days.size());
            // Cells are added weekday by weekday, so the list is grouped by row: row r's label,
            // then one cell per week column.
            for (int row = 0; row < 7; row++) {
                cells.add(new CalCell((firstDayOfWeek - 1 + row) % 7 + 1));
                for (int week = 0; week < weeks; week++) {
                    // With offset 2: row 0 week 0 gives -2 (blank), row 2 week 0 gives 0 (the
                    // 1st), and row 0 week 1 gives 5 (the 6th).
                    int index = week * 7 + row - offset;
                    // Indexes before the 1st or past the last day get a blank, so every row has
                    // exactly weeks cells after its label.
                    cells.add(index >= 0 && index < days.size() ? days.get(index) : new CalCell(true));
                }
            }
            return cells;
        });
    }

    /** Columns of the vertical month: the weekday labels plus one per week the month spans. */
    @Override
    public int getWeekStart(int year, int month, int firstDayOfWeek) {
        Calendar first = CalendarHelper.getMonthStart(year, month);
        // Same offset rule as getCalCells2, but taken from a java.util.Calendar and the caller's
        // firstDayOfWeek instead of the setting.
        int offset = (first.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        // The 1 counts the label column; a 31-day month with offset 2 passes 33 to the helper.
        return 1 + CalendarHelper.getWeekRowCount(offset + first.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public Observable<CalCell> getCalCell(int year, Calendar mSelectedCalendar) {
        // The map key is the selected day as yyyyMMdd text; the year argument, not the calendar's
        // own year, picks which map is loaded.
        String key = DateFormatUtils.formatDate(mSelectedCalendar.getTime(), "yyyyMMdd");
        return CalendarCache.loadCellMap(context, year).map(cellMap -> {
            // RxJava 2 rejects a null from map, so a missing day is turned into a named
            // NoSuchElementException on the error path instead.
            if (!cellMap.containsKey(key)) throw new NoSuchElementException("No calendar data for " + key);
            return cellMap.get(key);
        });
    }

    @Override
    public Observable<String> getLocalisedString(String key) {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException, which fromCallable sends as onError.
        return Observable.fromCallable(() -> context.getString(context.getResources().getIdentifier(key, "string", context.getPackageName())));
    }

    /** The day's almanac from the Room cache, else from the stored almanac data (then cached). */
    @Override
    public Observable<TongShengData> getTongShengData(Calendar calendar) {
        return Observable.fromCallable(() -> {
            // Cache first: a hit skips the loader and returns a TongShengData built from the
            // stored row.
            TongShengRoom cached = notesDataSource.getTongSheng(calendar);
            if (cached != null) return new TongShengData(cached);
            TongShengData data = TongShengLoader.loadTongSheng(context, calendar);
            // A day the loader has no data for errors out and nothing is cached, so a later call
            // tries the loader again.
            if (data == null) throw new NoSuchElementException("No almanac data for " + DateFormatUtils.formatDate(calendar.getTime(), "yyyy-MM-dd"));
            // Saved only after a successful load; the returned boolean is ignored, so data is
            // emitted whether or not the write succeeded.
            notesDataSource.saveTongSheng(calendar, data);
            return data;
        });
    }

    @Override
    public Observable<ArrayList<Exhibition>> getExhibitions() throws Exception {
        return readAsset("exhibitions").map(Exhibition::deserialiseList);
    }

    @Override
    public Observable<MoreInfoResult> getMoreInfo() throws Exception {
        return readAsset("more_info").map(json -> new MoreInfoResult(MoreInfo.deserialiseList(json), false));
    }

    private Observable<String> readAsset(String name) {
        // bytesToString returns its own Observable, so flatMap is used rather than map; errors
        // from either step reach the caller's stream.
        return AssetLoader.readAssetBytes(context, name).flatMap(AssetLoader::bytesToString);
    }

    @Override
    public Observable<ArrayList<CalendarEvent>> getEventsForDate(Calendar calendar) {
        return Observable.fromCallable(() -> CalendarEvents.getEventsOn(context, calendar));
    }

    @Override
    public Observable<CalendarNotes2> getNote2(Calendar date) {
        return Observable.fromCallable(() -> {
            CalendarNotesRoom note = notesDataSource.getNote(date);
            // A day with no stored note still emits: a CalendarNotes2 keyed by the yyyyMMdd date
            // with null text, never an empty stream.
            return note != null ? new CalendarNotes2(note) : new CalendarNotes2(DateFormatUtils.formatDate(date.getTime(), "yyyyMMdd"), null);
        });
    }

    /** The next count device events from now (none without the calendar permission). */
    @Override
    public Observable<ArrayList<CalendarEvent>> getEvents(int count) {
        return Observable.fromCallable(() -> {
            // Checked at each subscription; without the permission the result is an empty list,
            // not an error.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return new ArrayList<CalendarEvent>();
            }
            // The window runs from now to the same moment one year later; events beyond it are
            // never counted.
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 1);
            ArrayList<CalendarEvent> events = CalendarEventLoader.getCalendarEvents(context, start, end);
            // Math.min caps the take at what was found, e.g. count 10 with 4 events gives 4;
            // copying out of subList gives a list separate from the loader's.
            return new ArrayList<>(events.subList(0, Math.min(count, events.size())));
        });
    }

    @Override
    public Completable deleteNote(String code) {
        // Parsing waits for subscription, so a malformed code becomes the Completable's error; the
        // parsed date goes to the Calendar overload.
        return Completable.defer(() -> deleteNote(DateFormatUtils.toCalendar(DateFormatUtils.parseDate(code, "yyyyMMdd"))));
    }

    /** Notes of the year whose text holds the keyword. */
    @Override
    public Observable<ArrayList<CalendarNotes2>> getNotesForDate(String prefix, int toolbarDay) {
        // The first argument is the text to find and the second is the id prefix, passed on to
        // searchNotes in that order.
        return searchNotes(prefix, toolbarDay).map(CalendarNotes2::getListFromCalendarNotesRoom);
    }

    @Override
    public Observable<ArrayList<CalendarNotes2>> getNotesForYear(int selectedYear) {
        // The year is used as an id prefix, so notes whose ids start with its digits are returned.
        return getNotesByIdPrefix(selectedYear).map(CalendarNotes2::getListFromCalendarNotesRoom);
    }

    @Override
    public String getCurrentLanguage() {
        return getPreferredLanguage();
    }

    @Override
    public Observable<ChineseZodiacMonth> getZodiacMonth(int selectedYear, int selectedMonth) {
        // Linear scan for the first entry whose month equals selectedMonth; when none matches, the
        // error is NoSuchElementException through onError.
        return getZodiacMonths(selectedYear).map(months -> {
            for (ChineseZodiacMonth zodiacMonth : months) {
                if (zodiacMonth.getMonth() == selectedMonth) return zodiacMonth;
            }
            throw new NoSuchElementException("No zodiac data for " + selectedYear + "/" + selectedMonth);
        });
    }

    /** The header over the vertical month: the month's name, then each week column's number. */
    @Override
    public Observable<ArrayList<String>> getHolidayNames(int selectedYear, int selectedMonth) {
        // getWeekStart counts the label column too, so 1 is taken off to get one label per week
        // column, using the current week-start setting.
        return Observable.fromCallable(() -> CalendarHelper.buildWeekLabels(context, selectedYear, selectedMonth,
                getWeekStart(selectedYear, selectedMonth, CalendarSettings.getFirstDayOfWeek(context)) - 1));
    }

    /** Forgets the device events and parsed years read so far, so the next reads are fresh. */
    @Override
    public void reset() {
        // Both are static calls, so the clearing is not limited to this instance.
        CalendarEvents.setEvents(null);
        CalendarCache.clearCache();
    }

    @Override
    public void refresh() {
        // Unlike reset, keeps the device events and drops only the parsed-year cache.
        CalendarCache.clearCache();
    }

    /**
     * From here down, each method hands the call unchanged to one collaborator and returns its
     * result as is.
     */
    @Override
    public Observable<CalYear> getCalYear(int year) {
        return localFileDataSource.getCalYear(year);
    }

    @Override
    public Observable<FestYear> getFestYear(int year) {
        return localFileDataSource.getFestYear(year);
    }

    @Override
    public Observable<ArrayList<ChineseZodiacMonth>> getZodiacMonths(int year) {
        return localFileDataSource.getZodiacMonths(year);
    }

    @Override
    public Observable<ArrayList<Region>> getRegions() {
        return localFileDataSource.getRegions();
    }

    @Override
    public Observable<LongWeekendLocalisedData> getLongWeekendLocalisedData(int year, String whatPage) {
        return localFileDataSource.getLongWeekendLocalisedData(year, whatPage);
    }

    @Override
    public Observable<RegionAdditionalInfo> getRegionAdditionalInfo() {
        return localFileDataSource.getRegionAdditionalInfo();
    }

    @Override
    public int getCalendarColumnCount(int widthInDp, int heightInDp, int orientation) {
        return preferenceStore.getCalendarColumnCount(widthInDp, heightInDp, orientation);
    }

    @Override
    public void setCalendarColumnCount(int widthInDp, int heightInDp, int orientation, int calendarColumnCount) {
        preferenceStore.setCalendarColumnCount(widthInDp, heightInDp, orientation, calendarColumnCount);
    }

    @Override
    public String getPreferredLanguage() {
        return preferenceStore.getPreferredLanguage();
    }

    @Override
    public Completable saveNote(Calendar date, String note) {
        return notesDataSource.saveNote(date, note);
    }

    @Override
    public Completable saveNotes(List<CalendarNotesRoom> notes) {
        return notesDataSource.saveNotes(notes);
    }

    @Override
    public Completable mergeNotes(List<CalendarNotesRoom> notes) {
        return notesDataSource.mergeNotes(notes);
    }

    @Override
    public Completable deleteNote(Calendar date) {
        return notesDataSource.deleteNote(date);
    }

    @Override
    public CalendarNotesRoom getNote(Calendar date) {
        // Unlike getNote2, this returns the row directly on the calling thread and may be null
        // when no note exists.
        return notesDataSource.getNote(date);
    }

    @Override
    public Observable<ArrayList<CalendarNotesRoom>> getAllNotes() {
        return notesDataSource.getAllNotes();
    }

    @Override
    public Observable<ArrayList<CalendarNotesRoom>> getNotesByIdPrefix(int idPrefix) {
        return notesDataSource.getNotesByIdPrefix(idPrefix);
    }

    @Override
    public Observable<ArrayList<CalendarNotesRoom>> searchNotes(String model, int idPrefix) {
        return notesDataSource.searchNotes(model, idPrefix);
    }

    @Override
    public boolean saveTongSheng(Calendar date, TongShengData data) {
        return notesDataSource.saveTongSheng(date, data);
    }

    @Override
    public TongShengRoom getTongSheng(Calendar date) {
        return notesDataSource.getTongSheng(date);
    }
}
