/*
 * Backs the home overview screen through observable fields and LiveData that the layout binds to.
 * It fills them from AppDataSource reads that run on the scheduler provider's subscribe scheduler
 * and are delivered on its observe scheduler. Region info, the exhibition, upcoming events and
 * festive days are separate RxJava chains sharing one composite disposable, and each chain's
 * success or error handler sets its matching has-flag. Click handlers forward to OverviewView; the
 * region and exhibition clicks act only after a load has stored an object. The show-error flag
 * doubles as a run-once guard for loadInitialData.
 */
package com.velrobex.yunocalendar.revamp.ui.main.home;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.calendardatamodel.model.FestYear;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.calendarevent.CalendarEvent;
import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;
import com.velrobex.yunocalendar.helpers.FestDayFilterHolder;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.data.model.Exhibition;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import logging.Logger;

import io.reactivex.Single;
import io.reactivex.ObservableSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OverviewPresenter extends BaseViewModel<OverviewView> {

    public ObservableBoolean hasUpcomingEvents = new ObservableBoolean(false);
    public ObservableBoolean hasFestDays = new ObservableBoolean(false);
    public ObservableBoolean isLoading2 = new ObservableBoolean(false);
    public ObservableField<String> currentDate = new ObservableField<>("");
    public ObservableField<String> regionName = new ObservableField<>("");
    public ObservableField<String> regionDescription = new ObservableField<>("");
    public ObservableField<String> exhibitionName = new ObservableField<>("");
    public ObservableField<String> exhibitionDescription = new ObservableField<>("");
    public ObservableField<String> exhibitionDate = new ObservableField<>("");
    public ObservableField<String> exhibitionLocation = new ObservableField<>("");

    public ObservableInt selectedTab = new ObservableInt(0);

    public ObservableBoolean hasRegionInfo = new ObservableBoolean(false);

    /**
     * Observable lists that the two setters below replace wholesale; the load methods fill the
     * LiveData holders instead.
     */
    private ObservableList<CalendarEvent> upcomingEventItems = new ObservableArrayList<>();
    private ObservableList<FestDay> festDayItems = new ObservableArrayList<>();
    private androidx.lifecycle.MutableLiveData<List<CalendarEvent>> upcomingEventsData;
    private androidx.lifecycle.MutableLiveData<List<FestDay>> festDaysData;

    /**
     * Kept from the last successful region-info load so onRegionInfoClick can pass the whole
     * object on; null until then.
     */
    private RegionAdditionalInfo regionInfo;
    private Exhibition exhibition;

    /**
     * The show-error flag starts false so the first loadInitialData call goes through; loading
     * stays true until that call clears it.
     */
    public OverviewPresenter(AppDataSource dataManager,
                             SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        setShowError(false);
        setIsLoading(true);
        upcomingEventsData = new androidx.lifecycle.MutableLiveData<>();
        festDaysData = new androidx.lifecycle.MutableLiveData<>();
    }

    /**
     * Clears and refills the same list object, so anything bound to it keeps a valid reference. A
     * null argument throws from addAll after the list has already been cleared.
     */
    public void setUpcomingEventItems(List<CalendarEvent> upcomingEventItems) {
        this.upcomingEventItems.clear();
        this.upcomingEventItems.addAll(upcomingEventItems);
    }

    public void setFestDayItems(List<FestDay> festDayItems) {
        this.festDayItems.clear();
        this.festDayItems.addAll(festDayItems);
    }

    /**
     * Sets the show-error flag after running, so later calls skip the date refresh and do not
     * reopen the year list.
     */
    public void loadInitialData() {
        if (!getShowError().get()) {
            updateCurrentDate();
            getView().openYearList();
            setShowError(true);
            setIsLoading(false);
        }
    }

    /**
     * Formats the current time with the app's language locale and the full-date pattern string
     * resource, then writes it to the bound currentDate field.
     */
    public void updateCurrentDate() {
        Locale locale = LanguagePrefs.getLocale(context);
        Date currentDate = new Date();
        String formattedDate = new SimpleDateFormat(context.getString(R.string.full_date_format_pattern), locale).format(currentDate);
        this.currentDate.set(formattedDate);
    }

    /**
     * When offline no request is made and the region card's flag is cleared instead.
     */
    public void refreshRegionInfo() {
        if (com.noelchew.storage.NetworkChecker.isConnected(context)) {
            fetchRegionInfo();
        } else {
            hasRegionInfo.set(false);
        }
    }

    /**
     * Both handlers run on the observe scheduler, so they can set bound fields directly.
     */
    private void fetchRegionInfo() {
        getCompositeDisposable().add(getDataManager2().getRegionAdditionalInfo()
                .subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe(x -> showRegionInfo(x),
                        t -> onRegionInfoError(t)));
    }

    private void showRegionInfo(RegionAdditionalInfo additionalInfo) {
        regionInfo = additionalInfo;
        regionName.set(additionalInfo.getName());
        hasRegionInfo.set(true);
    }

    private void onRegionInfoError(Throwable throwable) {
        getView().handleError(throwable);
        hasRegionInfo.set(false);
    }

    /**
     * Features the first exhibition that has not ended.
     */
    public void loadExhibition() {
        // The try covers only errors thrown while building or subscribing the chain. Errors inside
        // the stream reach the second lambda and are only logged, leaving the exhibition fields
        // and the stored exhibition unchanged.
        try {
            getCompositeDisposable().add(getDataManager2().getExhibitions()
                    .subscribeOn(getSchedulerProvider().subscribeScheduler())
                    .observeOn(getSchedulerProvider().observeScheduler())
                    .subscribe(list -> showExhibition(list), t -> Logger.error(t)));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Walks the list in the order given and stops at the first entry whose hasPassed is false. If
     * every entry has passed, the fields keep their earlier values (empty strings at first) and
     * onExhibitionClick stays ignored.
     */
    private void showExhibition(ArrayList<Exhibition> exhibitions) {
        for (Exhibition item : exhibitions) {
            if (!item.hasPassed()) {
                exhibition = item;
                exhibitionName.set(item.getEventName());
                // The category name is chosen with the data source's current language.
                exhibitionDescription.set(item.getCategoryName(getDataManager2().getCurrentLanguage()));
                exhibitionDate.set(item.getCountdownText(context));
                exhibitionLocation.set(item.getEventLocation());
                return;
            }
        }
    }

    /**
     * The value 10 is passed to getEvents unchanged; the result goes to upcomingEventsData.
     */
    public void loadUpcomingEvents() {
        getCompositeDisposable().add(getDataManager2().getEvents(10)
                .subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe(response -> onUpcomingEventsLoaded(response),
                        t -> onUpcomingEventsError(t)));
    }

    /**
     * A non-null response sets hasUpcomingEvents to true even when it is empty. The loop only logs
     * each event's label and its instance start formatted as day, month and year.
     */
    private void onUpcomingEventsLoaded(ArrayList<CalendarEvent> response) {
        if (response != null) {
            upcomingEventsData.setValue(response);
            for (int i = 0; i < response.size(); i++) {
                Logger.debug("Upcoming Event   " + response.get(i).getLabel() + " " + DateFormatUtils.formatDate(new Date(response.get(i).getInstanceStart()), "dd MMM yyyy"));
            }
            hasUpcomingEvents.set(true);
        } else {
            Logger.debug("response: " + response.toString());
            hasUpcomingEvents.set(false);
        }
    }

    private void onUpcomingEventsError(Throwable throwable) {
        getView().handleError(throwable);
        hasUpcomingEvents.set(false);
    }

    /**
     * Chains this year's FestYear, then its fest-day list, then next year's days appended to that
     * same list. The result is sorted, filtered to days still to come, and finally cut down in
     * onFestDaysLoaded.
     */
    public void loadFestDays() {
        Calendar currentCalendar = Calendar.getInstance();
        Calendar nextMonthCalendar = Calendar.getInstance();
        nextMonthCalendar.add(Calendar.MONTH, 1);

        // Put emtpy list on initial load
        festDaysData.setValue(new ArrayList<FestDay>());

        // singleOrError makes a Single that fails unless exactly one list is emitted, so each
        // getFestYear call must emit once for the chain to succeed.
        getCompositeDisposable().add(getDataManager2().getFestYear(currentCalendar.get(Calendar.YEAR))
                .flatMap(festYear -> toFestDays(festYear))
                .flatMap(data -> loadNextYearFestDays(nextMonthCalendar, data))
                .singleOrError()
                .flatMap(data -> filterFutureFestDays((ArrayList<FestDay>) data))
                .subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe(response -> onFestDaysLoaded(response),
                        t -> onFestDaysError(t)));
    }

    /**
     * Wraps the year's fest-day list in a one-item Observable so it can be flat-mapped.
     */
    private static ObservableSource<ArrayList> toFestDays(FestYear festYear) {
        return io.reactivex.Observable.just(festYear.getFestDays());
    }

    private ObservableSource<ArrayList> loadNextYearFestDays(Calendar nextMonthCalendar,
                                              ArrayList dataResult) {
        // The year after the current one is loaded.
        return getDataManager2().getFestYear(Calendar.getInstance().get(Calendar.YEAR) + 1)
                .flatMap(responseNextYear -> appendFestDays(dataResult, responseNextYear));
    }

    /**
     * Appends to and returns the same dataResult list rather than a copy, so the current and next
     * year's days end up in one list.
     */
    private static ObservableSource<ArrayList> appendFestDays(ArrayList dataResult,
                                               FestYear responseNextYear) {
        dataResult.addAll(responseNextYear.getFestDays());
        return io.reactivex.Observable.just(dataResult);
    }

    /**
     * Sorts the combined list in place by FestDay's natural order and keeps the entries whose
     * hasPassed is false. FestDayFilterHolder then applies its own filter with the context.
     */
    private io.reactivex.SingleSource<ArrayList<FestDay>> filterFutureFestDays(ArrayList<FestDay> data) {
        Collections.sort(data);
        ArrayList<FestDay> filteredData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Logger.debug("Festive " + DateFormatUtils.formatDate(data.get(i).getDateTime().getTime(), "dd MM yyyy"));

            if (!data.get(i).hasPassed()) filteredData.add(data.get(i));
        }

        return Single.just(FestDayFilterHolder.filterFestDays(filteredData, context));
    }

    /**
     * Reuses the list held by festDaysData, which is the empty list set at load start, clearing it
     * before refilling. More than 8 items keeps indices 0 to 6, so 12 days give 7; exactly 8 days
     * keeps all 8. setValue is called again so observers are notified.
     */
    private void onFestDaysLoaded(ArrayList<FestDay> response) {
        if (response != null) {
            List<FestDay> newFestDays = festDaysData.getValue();
            newFestDays.clear();
            if (response.size() > 8) {
                newFestDays.addAll(response.subList(0, 7));
            } else {
                newFestDays.addAll(response);
            }
            festDaysData.setValue(newFestDays);
            hasFestDays.set(true);
        } else {
            // Without a response, the flag stays true only if the held list already has items.
            if (festDaysData.getValue() != null && !festDaysData.getValue().isEmpty()) {
                hasFestDays.set(true);
            } else {
                hasFestDays.set(false);
            }
        }
    }

    private void onFestDaysError(Throwable throwable) {
        getView().handleError(throwable);
        hasFestDays.set(false);
    }

    /**
     * Runs the data source reset on the subscribe scheduler. No callbacks are passed, so
     * completion is not observed and errors go to RxJava's global error handler.
     */
    public void clearCacheAsync() {
        getCompositeDisposable().add(io.reactivex.Completable.fromAction((io.reactivex.functions.Action) () -> clearCache())
                .subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe()
        );
    }

    private void clearCache() {
        getDataManager2().reset();
    }

    public void onYearListClick() {
        getView().openYearList();
    }

    public void onFestDayListClick() {
        getView().openFestDayList();
    }

    /**
     * Does nothing until fetchRegionInfo has succeeded at least once.
     */
    public void onRegionInfoClick() {
        if (regionInfo != null) {
            getView().displayRegionInfo(regionInfo);
        }
    }

    public void onExhibitionClick() {
        // Ignored until loadExhibition has found one.
        if (exhibition != null) {
            getView().displayExhibition(exhibition);
        }
    }

    public void onTodayEventsClick() {
        getView().openTodayEvents();
    }

    public void onSettingsClick() {
        getView().openSettings();
    }

    public void onSearchClick() {
        getView().openSearch();
    }

    /**
     * Returns the mutable LiveData itself, so callers can both observe and set it.
     */
    public androidx.lifecycle.MutableLiveData<List<CalendarEvent>> getUpcomingEventsData() {
        return upcomingEventsData;
    }

    public ObservableList<CalendarEvent> getUpcomingEventItems() {
        return upcomingEventItems;
    }

    public androidx.lifecycle.MutableLiveData<List<FestDay>> getFestDaysData() {
        return festDaysData;
    }

    public ObservableList<FestDay> getFestDayItems() {
        return festDayItems;
    }
}
