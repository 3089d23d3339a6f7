/*
 * Holds the bindable state for one calendar month page and loads its data from AppDataSource
 * through RxJava streams scheduled by the SchedulerProvider. initCalendar starts loadMonth, whose
 * success callback runs fetchMonth. fetchMonth publishes the cell list to monthData, loads holiday
 * names into notesData when the vertical orientation setting is on, and recomputes the
 * year-navigation flags. Observers read results through the MutableLiveData getters and push lists
 * back into the bound ObservableLists through the replace methods. Every subscription is added to
 * the base class's composite disposable, and every error handler calls the view's handleError.
 */
package com.velrobex.yunocalendar.revamp.ui.calendar;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.crashlytics.android.Crashlytics;
import com.noelchew.ui.ResourceUtils;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.CalendarSettings;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.util.calendar.CalendarHelper;
import com.velrobex.yunocalendar.util.MonthLabels;
import logging.Logger;

import java.util.List;

public class CalendarViewModel extends BaseViewModel<CalendarView> {

    /**
     * These are text and flag fields read by the layout. reset() returns every private flag to
     * false but leaves the text fields, cellWidth and the public fields unchanged.
     */
    private ObservableField<String> monthTitle = new ObservableField<>("");
    private ObservableField<String> lunarLabel = new ObservableField<>("");
    private ObservableField<String> yearLabel = new ObservableField<>("");
    private ObservableField<String> dateLabel = new ObservableField<>("");
    private ObservableField<String> weekLabel = new ObservableField<>("");
    private ObservableField<String> prevMonthLabel = new ObservableField<>("");
    private ObservableField<String> nextMonthLabel = new ObservableField<>("");
    /**
     * Holds one third of the screen width, set by initCalendar only when the page is not resumed.
     */
    private ObservableFloat cellWidth = new ObservableFloat(0);
    private ObservableBoolean contentVisible = new ObservableBoolean(false);
    private ObservableBoolean monthLoaded = new ObservableBoolean(false);
    private ObservableBoolean emptyVisible = new ObservableBoolean(false);
    private ObservableBoolean errorVisible = new ObservableBoolean(false);
    private ObservableBoolean refreshing = new ObservableBoolean(false);
    private ObservableBoolean copyrightVisible = new ObservableBoolean(false);
    private ObservableBoolean lunarLabelVisible = new ObservableBoolean(false);
    private ObservableBoolean zodiacVisible = new ObservableBoolean(false);
    private ObservableBoolean animate = new ObservableBoolean(false);
    private ObservableBoolean prevEnabled = new ObservableBoolean(false);
    private ObservableBoolean nextEnabled = new ObservableBoolean(false);
    private ObservableBoolean loadingVisible = new ObservableBoolean(false);
    /**
     * Set by setMonthYear or by the first successful cell load in the first branch of fetchMonth.
     * Nothing in this class sets it back to false.
     */
    private boolean initialized = false;
    public ObservableInt pageIndex = new ObservableInt(0);
    public ObservableInt selectedIndex = new ObservableInt(0);
    public ObservableBoolean dialogVisible = new ObservableBoolean(false);

    /**
     * These are the lists bound to the layout. Within this class they change only through the
     * replace methods.
     */
    private final ObservableList<CalCell> cells;
    private final ObservableList<ChineseZodiac> zodiacList;
    private final ObservableList<String> notes;

    /**
     * Each holds the latest load result, published with setValue from the subscription callbacks
     * of fetchMonth, loadZodiacs and loadNotes.
     */
    private final androidx.lifecycle.MutableLiveData<List<CalCell>> monthData;
    private final androidx.lifecycle.MutableLiveData<List<ChineseZodiac>> zodiacData;
    private final androidx.lifecycle.MutableLiveData<List<String>> notesData;

    /**
     * Holds the month on the page, written by setMonthYear and fetchMonth and read by
     * updateNavigation. It is 1-based, as the checks there for 1 and 12 show.
     */
    private int month;
    private int year;
    /**
     * Caches the orientation setting; each fetchMonth refreshes it.
     */
    boolean verticalOrientation;

    public CalendarViewModel(AppDataSource appDataManager, SchedulerProvider schedulerProvider) {
        super(appDataManager, schedulerProvider);
        this.cells = new ObservableArrayList<>();
        this.zodiacList = new ObservableArrayList<>();
        this.notes = new ObservableArrayList<>();
        this.monthData = new androidx.lifecycle.MutableLiveData<>();
        this.zodiacData = new androidx.lifecycle.MutableLiveData<>();
        this.notesData = new androidx.lifecycle.MutableLiveData<>();
        // Starts in the loading state with errors hidden, the same state reset() restores.
        setShowError(false);
        setIsLoading(true);
    }

    public ObservableField<String> getMonthTitle() {
        return monthTitle;
    }

    public ObservableField<String> getLunarLabel() {
        return lunarLabel;
    }

    public ObservableField<String> getYearLabel() {
        return yearLabel;
    }

    public ObservableField<String> getDateLabel() {
        return dateLabel;
    }

    public ObservableField<String> getWeekLabel() {
        return weekLabel;
    }

    public ObservableField<String> getPrevMonthLabel() {
        return prevMonthLabel;
    }

    public ObservableField<String> getNextMonthLabel() {
        return nextMonthLabel;
    }

    public ObservableFloat getCellWidth() {
        return cellWidth;
    }

    public ObservableBoolean getContentVisible() {
        return contentVisible;
    }

    public ObservableBoolean getMonthLoaded() {
        return monthLoaded;
    }

    public ObservableBoolean getEmptyVisible() {
        return emptyVisible;
    }

    public ObservableBoolean getErrorVisible() {
        return errorVisible;
    }

    public ObservableBoolean getRefreshing() {
        return refreshing;
    }

    public ObservableBoolean getCopyrightVisible() {
        return copyrightVisible;
    }

    public ObservableBoolean getLunarLabelVisible() {
        return lunarLabelVisible;
    }

    public ObservableBoolean getZodiacVisible() {
        return zodiacVisible;
    }

    public ObservableBoolean getAnimate() {
        return animate;
    }

    public ObservableBoolean getPrevEnabled() {
        return prevEnabled;
    }

    public ObservableBoolean getNextEnabled() {
        return nextEnabled;
    }

    public ObservableBoolean getLoadingVisible() {
        return loadingVisible;
    }

    /**
     * Stores the page's position (note the argument order: year, then month) without loading
     * anything. Setting initialized here makes a later fetchMonth take its second branch.
     */
    public void setMonthYear(int year, int month) {
        this.month = month;
        this.year = year;

        if (!initialized) {
            initialized = true;
        }
    }

    /**
     * Puts the page back into loading with errors hidden and all private flags cleared. It does
     * not cancel subscriptions already in flight, so a late result can still set flags again.
     */
    public void reset() {
        setShowError(false);
        setIsLoading(true);
        this.contentVisible.set(false);
        this.monthLoaded.set(false);
        this.emptyVisible.set(false);
        this.errorVisible.set(false);
        this.refreshing.set(false);
        this.copyrightVisible.set(false);
        this.lunarLabelVisible.set(false);
        this.zodiacVisible.set(false);
        this.animate.set(false);
        this.prevEnabled.set(false);
        this.nextEnabled.set(false);
        this.loadingVisible.set(false);
    }

    public void initCalendar(androidx.appcompat.app.AppCompatActivity activity, int year, int month, boolean resumed) {
        if (!resumed) {
            // Uses integer division before the float cast: a width of 1000 gives 333.0.
            int width = ResourceUtils.getScreenWidth(activity) / 3;
            this.cellWidth.set((float) width);
        }
        this.loadingVisible.set(!resumed);
        loadMonth(year, month, resumed);
        this.emptyVisible.set(false);
        this.errorVisible.set(false);
        this.contentVisible.set(true);
        this.copyrightVisible.set(true);
        this.weekLabel.set(getString3(R.string.calendar_copyright));
    }

    /**
     * Clears and then adds, so bound observers see a removal followed by an insertion. A null list
     * throws only after the old contents are already gone.
     */
    public void replaceCells(List<CalCell> cellList) {
        this.cells.clear();
        this.cells.addAll(cellList);
    }

    public void replaceZodiacs(List<ChineseZodiac> zodiacList) {
        this.zodiacList.clear();
        this.zodiacList.addAll(zodiacList);
    }

    public void replaceNotes(List<String> stringList) {
        this.notes.clear();
        this.notes.addAll(stringList);
    }

    /**
     * When the vertical orientation setting is on, asks the data source for the week start, using
     * the user's first-day-of-week setting. Otherwise it returns the fixed value 7 without
     * touching the data source.
     */
    public int getWeekStart(int year, int month) {
        if (CalendarSettings.isVerticalOrientation(context)) {
            return getDataManager2().getWeekStart(year, month, CalendarSettings.getFirstDayOfWeek(context));
        } else {
            return 7;
        }
    }

    /**
     * Fetches the month header data. On success it first starts fetchMonth for the cells, then
     * fills the title in the preferred language and the lunar label. Its error handler only calls
     * handleError, so the loading and error flags stay as they were.
     */
    public void loadMonth(int year, int month, boolean resumed) {
        getCompositeDisposable().add(getDataManager2().getCalMonth(year, month)
                .subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe(calMonth -> {
                    fetchMonth(year, month, resumed);
                            String title = MonthLabels.getMonthTitle(LanguagePrefs.getPreferredLanguage(context), calMonth);
                            this.monthTitle.set(title);
                            this.monthLoaded.set(true);

                            this.lunarLabel.set(calMonth.getChineseLunarLabel());
                            // The lunar text is stored, but its visibility flag is forced to
                            // false.
                            this.lunarLabelVisible.set(false);
                }, throwable -> {
                    getView().handleError(throwable);
                }));
    }

    /**
     * Records the month and applies the orientation setting, then starts the cell load. Afterwards
     * it updates the navigation flags and animate synchronously, so those change before the cells
     * arrive.
     */
    public void fetchMonth(int year, int month, boolean resumed) {
        Logger.debug("Start init month data for " + year + " month: " + month);
        this.month = month;
        this.year = year;
        // The vertical orientation setting drives zodiac visibility and whether holiday names are
        // loaded.
        this.verticalOrientation = CalendarSettings.isVerticalOrientation(getDataManager2().getContext());
        this.zodiacVisible.set(this.verticalOrientation);

        // Holiday names are fetched only in vertical orientation; otherwise notesData keeps
        // whatever it held before.
        if (this.verticalOrientation) {
            loadNotes(year, month);
        }

        // Both branches load the same cells and publish them to monthData, and only this first
        // branch also sets initialized. On success and on failure alike, each branch clears
        // loading and sets showError to true.
        if (!initialized) {
            getCompositeDisposable().add(getDataManager2().getCalCells2(year, month)
                    .subscribeOn(getSchedulerProvider().subscribeScheduler())
                    .observeOn(getSchedulerProvider().observeScheduler())
                    .subscribe(calCells -> {
                        initialized = true;
                        Logger.debug("Month data received from repo");
                        monthData.setValue(calCells);
                        setShowError(true);
                        setIsLoading(false);
                        getView().showCalendar();
                    }, throwable -> {
                        throwable.printStackTrace();
                        getView().handleError(throwable);
                        setShowError(true);
                        setIsLoading(false);
                    }));
        } else {
            getCompositeDisposable().add(getDataManager2().getCalCells2(year, month)
                    .subscribeOn(getSchedulerProvider().subscribeScheduler())
                    .observeOn(getSchedulerProvider().observeScheduler())
                    .subscribe(calCells -> {
                        Logger.debug("Month data received from repo");
                        monthData.setValue(calCells);
                        setShowError(true);
                        setIsLoading(false);
                        getView().showCalendar();
                    }, throwable -> {
                        String.valueOf(throwable.getMessage()).contains("null");
                        throwable.printStackTrace();
                        getView().handleError(throwable);
                        setShowError(true);
                        setIsLoading(false);
                    }));
        }
        // Runs right after subscribing, not inside the callback, so it uses the month and year
        // stored at the top of this method.
        updateNavigation();
        this.animate.set(resumed);
    }

    /**
     * Only January and December get a cross-year link; every other month disables both. Example:
     * if the first element of the year range is R and the page shows January of R+1, the label
     * becomes "< R" and the back link is enabled, while January of R disables it. December works
     * the same way against the second element, with the label "R+1 >". A disabled link keeps its
     * previous label text.
     */
    public void updateNavigation() {
        if (month == 1) {
            int minYear = CalendarHelper.getYearRange(context)[0];

            if ((year - 1) >= minYear) {
                this.prevMonthLabel.set("< " + (year - 1));
                this.prevEnabled.set(true);
            } else {
                this.prevEnabled.set(false);
            }
            this.nextEnabled.set(false);
        } else if (month == 12) {
            int maxYear = CalendarHelper.getYearRange(context)[1];

            if ((year + 1) <= maxYear) {
                this.nextMonthLabel.set(String.valueOf(year + 1) + " >");
                this.nextEnabled.set(true);
            } else {
                this.nextEnabled.set(false);
            }
            this.prevEnabled.set(false);
        } else {
            this.prevEnabled.set(false);
            this.nextEnabled.set(false);
        }
    }

    /**
     * Publishes the month's zodiac list to zodiacData. On failure it also logs the error to
     * Crashlytics and clears loading. Nothing in this class calls it, so a caller must start it
     * explicitly.
     */
    public void loadZodiacs(int year, int month) {
        getCompositeDisposable().add(getDataManager2().getZodiacMonth(year, month)
                .subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe(chineseZodiacMonth -> {
                    zodiacData.setValue(chineseZodiacMonth.getChineseZodiacs());
                }, throwable -> {
                    throwable.printStackTrace();
                    Crashlytics.logException(throwable);
                    getView().handleError(throwable);
                    setShowError(true);
                    setIsLoading(false);
                }));
    }

    /**
     * Publishes holiday names to notesData. Unlike the other loads, its error path leaves the
     * loading and error flags unchanged.
     */
    private void loadNotes(int year, int month) {
        getCompositeDisposable().add(getDataManager2().getHolidayNames(year, month)
                .subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe(holidays -> {
                    notesData.setValue(holidays);
                }, throwable -> {
                    throwable.printStackTrace();
                    Crashlytics.logException(throwable);
                    getView().handleError(throwable);
                }));
    }

    /**
     * The click handlers each forward straight to the matching view callback and change no state.
     */
    public void onDatePickerClick() {
        getView().showDatePicker();
    }

    public void onSettingsClick() {
        getView().showSettings();
    }

    public void onNotesClick() {
        getView().showNotes();
    }

    public void onAboutClick() {
        getView().showAbout();
    }

    /**
     * This is the list bound to the layout, while getMonthData carries the raw load result. Within
     * this class, cells change only through replaceCells.
     */
    public ObservableList<CalCell> getCells() {
        return this.cells;
    }

    public androidx.lifecycle.MutableLiveData<List<CalCell>> getMonthData() {
        return this.monthData;
    }

    public ObservableList<ChineseZodiac> getZodiacs() {
        return this.zodiacList;
    }

    public androidx.lifecycle.MutableLiveData<List<ChineseZodiac>> getZodiacData() {
        return zodiacData;
    }

    public ObservableList<String> getNotes() {
        return this.notes;
    }

    public androidx.lifecycle.MutableLiveData<List<String>> getNotesData() {
        return notesData;
    }
}
