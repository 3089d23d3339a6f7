package com.velrobex.yunocalendar.revamp.ui.main.home;

import androidx.databinding.k;
import androidx.databinding.l;
import androidx.databinding.m;
import androidx.databinding.o;
import androidx.databinding.p;

import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.calendardatamodel.model.FestYear;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.AppActivity;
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

import io.reactivex.f_2;
import io.reactivex.n;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Presenter for the overview screen. Each load runs on the io scheduler and updates its fields on
 * the ui scheduler.
 */
public class OverviewPresenter extends BaseViewModel<OverviewView> {

    public l hasUpcomingEvents = new l(false);
    public l hasFestDays = new l(false);
    public l isLoading2 = new l(false);
    public m<String> currentDate = new m<>("");
    public m<String> regionName = new m<>("");
    public m<String> regionDescription = new m<>("");
    public m<String> exhibitionName = new m<>("");
    public m<String> exhibitionDescription = new m<>("");
    public m<String> exhibitionDate = new m<>("");
    public m<String> exhibitionLocation = new m<>("");

    public o selectedTab = new o(0);

    public l hasRegionInfo = new l(false);

    private p<CalendarEvent> upcomingEventItems = new k<>();
    private p<FestDay> festDayItems = new k<>();
    private androidx.lifecycle.o<List<CalendarEvent>> upcomingEventsData;
    private androidx.lifecycle.o<List<FestDay>> festDaysData;

    private RegionAdditionalInfo regionInfo;
    private Exhibition exhibition;

    public OverviewPresenter(AppDataSource dataManager,
                             SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        // showError also acts as a loaded-once flag, because loadInitialData only runs while it is
        // false.
        setShowError(false);
        setIsLoading(true);
        upcomingEventsData = new androidx.lifecycle.o<>();
        festDaysData = new androidx.lifecycle.o<>();
    }

    /**
     * Replaces the whole contents instead of merging, so repeated calls never duplicate items.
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
     * Runs once. After the first pass showError is true, so later calls do nothing until it is
     * reset.
     */
    public void loadInitialData() {
        if (!getShowError().b()) {
            updateCurrentDate();
            getData().openYearList();
            setShowError(true);
            setIsLoading(false);
        }
    }

    public void updateCurrentDate() {
        Locale locale = LanguagePrefs.getLocale(context);
        Date currentDate = new Date();
        // The pattern comes from resources and the locale from the language setting, so the text
        // follows the chosen language.
        String formattedDate = new SimpleDateFormat(context.getString(R.string.full_date_format_pattern), locale).format(currentDate);
        this.currentDate.a(formattedDate);
    }

    /**
     * Without a network no request is made and the region card stays hidden.
     */
    public void refreshRegionInfo() {
        if (AppActivity.isNetworkAvailable()) {
            fetchRegionInfo();
        } else {
            hasRegionInfo.a(false);
        }
    }

    private void fetchRegionInfo() {
        getCompositeDisposable().a(getDataManager2().getRegionAdditionalInfo()
                .b(getSchedulerProvider().io())
                .a(getSchedulerProvider().ui())
                .a(x -> showRegionInfo(x),
                        t -> onRegionInfoError(t)));
    }

    private void showRegionInfo(RegionAdditionalInfo additionalInfo) {
        // Kept for onRegionInfoClick, which ignores clicks until this has run.
        regionInfo = additionalInfo;
        hasRegionInfo.a(true);
    }

    private void onRegionInfoError(Throwable throwable) {
        getData().handleError(throwable);
        hasRegionInfo.a(false);
    }

    public void loadUpcomingEvents() {
        getCompositeDisposable().a(getDataManager2().getEvents(10)
                .b(getSchedulerProvider().io())
                .a(getSchedulerProvider().ui())
                .a(response -> onUpcomingEventsLoaded(response),
                        t -> onUpcomingEventsError(t)));
    }

    private void onUpcomingEventsLoaded(ArrayList<CalendarEvent> response) {
        // Any non-null result counts as having events, even an empty list.
        if (response != null) {
            upcomingEventsData.b(response);
            for (int i = 0; i < response.size(); i++) {
                Logger.debug("Upcoming Event   " + response.get(i).getTitle() + " " + DateFormatUtils.formatDate(new Date(response.get(i).getInstanceStart()), "dd MMM yyyy"), new Object[0]);
            }
            hasUpcomingEvents.a(true);
        } else {
            Logger.debug("response: " + response.toString(), new Object[0]);
            hasUpcomingEvents.a(false);
        }
    }

    private void onUpcomingEventsError(Throwable throwable) {
        getData().handleError(throwable);
        hasUpcomingEvents.a(false);
    }

    public void loadFestDays() {
        Calendar currentCalendar = Calendar.getInstance();
        Calendar nextMonthCalendar = Calendar.getInstance();
        nextMonthCalendar.add(Calendar.MONTH, 1);

        // Put emtpy list on initial load
        festDaysData.b(new ArrayList<FestDay>());

        // Both years are read before filtering, so days early in the next year can still be shown.
        getCompositeDisposable().a(getDataManager2().getFestYear(currentCalendar.get(Calendar.YEAR))
                .a(festYear -> toFestDays(festYear))
                .a(data -> loadNextYearFestDays(nextMonthCalendar, data))
                .a()
                .a(data -> filterFutureFestDays(data))
                .b(getSchedulerProvider().io())
                .a(getSchedulerProvider().ui())
                .a(response -> onFestDaysLoaded(response),
                        t -> onFestDaysError(t)));
    }

    private static n<ArrayList> toFestDays(FestYear festYear) {
        return io.reactivex.l.a(festYear.getFestDays());
    }

    private n<ArrayList> loadNextYearFestDays(Calendar nextMonthCalendar,
                                              ArrayList dataResult) {
        // The year after next month's year is loaded. In November 2024 that is 2025, but in
        // December 2024 next month is January 2025, so 2026 is loaded.
        return getDataManager2().getFestYear(nextMonthCalendar.get(Calendar.YEAR) + 1)
                .a(responseNextYear -> appendFestDays(dataResult, responseNextYear));
    }

    private static n<ArrayList> appendFestDays(ArrayList dataResult,
                                               FestYear responseNextYear) {
        // Appends to the same list it was given and emits it again, so the current year's days
        // come first until sorted.
        dataResult.addAll(responseNextYear.getFestDays());
        return io.reactivex.l.a(dataResult);
    }

    private io.reactivex.i<ArrayList<FestDay>> filterFutureFestDays(ArrayList<FestDay> data) {
        // Sorted by FestDay's own ordering before passed days are dropped, so the result keeps
        // that order.
        Collections.sort(data);
        ArrayList<FestDay> filteredData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Logger.debug("Festive " + DateFormatUtils.formatDate(data.get(i).getDateTime().getTime(), "dd MM yyyy"), new Object[0]);

            if (!data.get(i).hasPassed()) filteredData.add(data.get(i));
        }

        // The fest-day filter is applied last, and only to days that have not passed.
        return f_2.a(FestDayFilterHolder.filterFestDays(filteredData, context));
    }

    private void onFestDaysLoaded(ArrayList<FestDay> response) {
        if (response != null) {
            // Reuses the list set in loadFestDays. It is cleared, refilled, then set again.
            List<FestDay> newFestDays = festDaysData.a();
            newFestDays.clear();
            // More than 8 days keeps the first 7, while 8 or fewer keeps all. For example, 10
            // gives 7 and 8 gives 8.
            if (response.size() > 8) {
                newFestDays.addAll(response.subList(0, 7));
            } else {
                newFestDays.addAll(response);
            }
            festDaysData.b(newFestDays);
            hasFestDays.a(true);
        } else {
            // On a null result the flag follows whatever list is already held.
            if (festDaysData.a() != null && !festDaysData.a().isEmpty()) {
                hasFestDays.a(true);
            } else {
                hasFestDays.a(false);
            }
        }
    }

    private void onFestDaysError(Throwable throwable) {
        getData().handleError(throwable);
        hasFestDays.a(false);
    }

    /**
     * The reset runs on the io scheduler and nothing is done when it completes.
     */
    public void clearCacheAsync() {
        getCompositeDisposable().a(io.reactivex.a_2.a((io.reactivex.c.a_2) () -> clearCache())
                .b(getSchedulerProvider().io())
                .a(getSchedulerProvider().ui())
                .a()
        );
    }

    private void clearCache() {
        getDataManager2().reset();
    }

    public void onYearListClick() {
        getData().openYearList();
    }

    public void onFestDayListClick() {
        getData().openFestDayList();
    }

    public void onRegionInfoClick() {
        // Ignored until region info has loaded.
        if (regionInfo != null) {
            getData().displayRegionInfo(regionInfo);
        }
    }

    public void onExhibitionClick() {
        // Ignored while exhibition is null, and this class never assigns it.
        if (exhibition != null) {
            getData().displayExhibition(exhibition);
        }
    }

    public void onTodayEventsClick() {
        getData().openTodayEvents();
    }

    public void onSettingsClick() {
        getData().openSettings();
    }

    public void onSearchClick() {
        getData().openSearch();
    }

    public androidx.lifecycle.o<List<CalendarEvent>> getUpcomingEventsData() {
        return upcomingEventsData;
    }

    public p<CalendarEvent> getUpcomingEventItems() {
        return upcomingEventItems;
    }

    public androidx.lifecycle.o<List<FestDay>> getFestDaysData() {
        return festDaysData;
    }

    public p<FestDay> getFestDayItems() {
        return festDayItems;
    }
}
