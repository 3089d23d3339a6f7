/*
 * Holds the holiday list's filter and loading state, and turns a year's festival data into the
 * list the screen shows. A load must first be enabled by loadIfNeeded. startLoading then waits 300
 * ms, reveals the content, and fetches the year's FestYear, keeping one month or the whole year
 * before passing it through FestDayFilterHolder. The result is published through the holidays
 * LiveData, and the view is asked to scroll to the next holiday. The observable progress fields
 * are driven separately by loading-progress events that the fragment forwards.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday.list;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.calendardatamodel.model.FestYear;
import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;
import com.velrobex.yunocalendar.eventbus.LoadingProgressBarEvent;
import com.velrobex.yunocalendar.helpers.FestDayFilterHolder;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HolidayViewModel extends BaseViewModel<HolidayView> {

    /**
     * Filter values pushed by the fragment before each load. A month of 1 to 12 selects that
     * month; any value not above zero selects the whole year.
     */
    int year;

    int month;

    String region;

    public ObservableInt progress = new ObservableInt(0);

    public ObservableInt progressMax = new ObservableInt(0);

    public ObservableField<String> message = new ObservableField<>("");

    public ObservableBoolean progressBarVisible = new ObservableBoolean(false);

    public ObservableBoolean emptyState = new ObservableBoolean(false);

    public ObservableBoolean loading = new ObservableBoolean(false);

    public ObservableBoolean contentVisible = new ObservableBoolean(false);

    /**
     * Mirror of the last loaded list, refilled by replaceFestDays when the fragment observes
     * holidays.
     */
    private final ObservableList<FestDay> festDays = new ObservableArrayList<>();

    /**
     * Set by loadIfNeeded and cleared nowhere in this class, so startLoading is a no-op until
     * loadIfNeeded has run.
     */
    boolean loadRequested = false;

    private final MutableLiveData<List<FestDay>> holidays = new MutableLiveData<>();

    public HolidayViewModel(AppDataSource dataSource, SchedulerProvider schedulerProvider) {
        super(dataSource, schedulerProvider);

        // Starts in the loading state with no error shown; loadIfNeeded needs showError false to
        // proceed.
        setShowError(false);
        setIsLoading(true);
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Starts only the first load. After it, loadRequested stays true and every result handler sets
     * showError, so later calls return early.
     */
    public void loadIfNeeded() {
        if (!getShowError().get() && !loadRequested) {
            loadRequested = true;
            startLoading();
        }
    }

    /**
     * Each call queues another 300 ms timer in the composite disposable, and the timer's error
     * path goes to onLoadError.
     */
    public void startLoading() {
        if (!loadRequested) return;

        setIsLoading(true);

        getCompositeDisposable().add(io.reactivex.Observable.timer(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe(delay -> onDelayElapsed(delay), throwable -> onLoadError(throwable)));
    }

    /**
     * Hides the progress bar and reveals the content before the data arrives; the list fills in
     * when loadHolidays delivers.
     */
    private void onDelayElapsed(Long delay) {
        progressBarVisible.set(false);
        loading.set(false);
        contentVisible.set(true);
        loadHolidays(year, month);
    }

    private void onLoadError(Throwable throwable) {
        getView().handleError(throwable);
        progressBarVisible.set(false);
        setShowError(true);
        setIsLoading(false);
    }

    private void loadHolidays(int year, int month) {
        // Month 3 takes this path and keeps only FestDays whose getMonth() is 3. A month of 0, -1
        // or anything else not above zero loads the whole year.
        if (month > 0) {
            getCompositeDisposable().add(getDataManager2().getFestYear(year)
                    .map(festYear -> filterMonth(month, festYear))
                    .subscribeOn(getSchedulerProvider().subscribeScheduler())
                    .observeOn(getSchedulerProvider().observeScheduler())
                    .subscribe(this::onMonthLoaded, this::handleError));
        } else {
            //Load Year
            getCompositeDisposable().add(getDataManager2().getFestYear(year)
                    .map(festYear -> filterYear(festYear))
                    .subscribeOn(getSchedulerProvider().subscribeScheduler())
                    .observeOn(getSchedulerProvider().observeScheduler())
                    .subscribe(this::onYearLoaded, this::onYearLoadFailed));

        }
    }

    private ArrayList filterYear(FestYear festYear) {
        ArrayList<FestDay> filtered = FestDayFilterHolder.filterFestDays(festYear.getFestDays(), context);
        return filtered;
    }

    private void onYearLoaded(ArrayList<FestDay> festDays) {
        if (festDays == null || festDays.isEmpty()) {
            emptyState.set(true);
        } else {
            emptyState.set(false);
        }
        // The list is published even when null or empty. This uses setValue, not postValue, so it
        // relies on the observe scheduler delivering on the main thread.
        holidays.setValue(festDays);
        getView().scrollToUpcomingHoliday();
        setShowError(true);
        setIsLoading(false);
    }

    private void onYearLoadFailed(Throwable t) {
        getView().handleError(t);
        setShowError(true);
        setIsLoading(false);
    }

    /**
     * Keeps source order, then applies the same FestDayFilterHolder pass as the whole-year path,
     * so the two paths differ only in the month check.
     */
    private ArrayList<FestDay> filterMonth(int month, FestYear festYear) {
        ArrayList<FestDay> selectedFestDays = new ArrayList<>();
        for (int i = 0; i < festYear.getFestDays().size(); i++) {
            FestDay festDay = festYear.getFestDays().get(i);
            if (festDay.getMonth() == month) {
                selectedFestDays.add(festYear.getFestDays().get(i));
            }
        }

        selectedFestDays = FestDayFilterHolder.filterFestDays(selectedFestDays, context);
        return selectedFestDays;
    }

    private void onMonthLoaded(ArrayList<FestDay> festDays) {
        if (festDays == null || festDays.isEmpty()) {
            emptyState.set(true);
        } else {
            emptyState.set(false);
        }
        // Same publishing rule as onYearLoaded: null or empty only sets emptyState, and setValue
        // needs the main thread.
        holidays.setValue(festDays);
        getView().scrollToUpcomingHoliday();
        setShowError(true);
        setIsLoading(false);
    }

    private void handleError(Throwable t) {
        getView().handleError(t);
        setShowError(true);
        setIsLoading(false);
    }

    public void notifyEventAdded() {
        getDataManager2().reset();
    }

    /**
     * Clears before adding, so observers of festDays see a removal followed by an insertion, not a
     * merge.
     */
    public void replaceFestDays(List<FestDay> holidays) {
        festDays.clear();
        festDays.addAll(holidays);
    }

    public ObservableList<FestDay> getFestDays() {
        return festDays;
    }

    public MutableLiveData<List<FestDay>> getHolidays() {
        return holidays;
    }

    /**
     * Copies the event's progress numbers and shows its calendar date in the dd MMM yyyy pattern:
     * two-digit day, short month name, four-digit year.
     */
    public void onLoadingProgress(LoadingProgressBarEvent event) {
        progressMax.set(event.getMaxValue());
        progress.set(event.getProgressValue());
        message.set(DateFormatUtils.formatDate(event.getCalendar().getTime(), "dd MMM yyyy"));
        progressBarVisible.set(event.isDisplayProgressBar());
    }
}
