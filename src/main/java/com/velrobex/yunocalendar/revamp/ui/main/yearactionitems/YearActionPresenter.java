/*
 * Supplies the year list to YearActionView. loadInitialData runs loadYearItems once, guarded by
 * the show-error flag.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearactionitems;

import com.velrobex.yunocalendar.util.calendar.CalendarHelper;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;

import java.util.ArrayList;

public class YearActionPresenter extends BaseViewModel<YearActionView> {

    public YearActionPresenter(AppDataSource dataManager,
                               SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        setShowError(false);
        setIsLoading(true);
    }

    public void loadInitialData() {
        if (!getShowError().get()) {
            loadYearItems();
            setShowError(true);
            setIsLoading(false);
        }
    }

    /**
     * Reads the years from CalendarHelper using the data source's context and passes them straight
     * to showYears. The view must already be set, because getView is called without a null check.
     */
    public void loadYearItems() {
        ArrayList<Integer> yearItems = CalendarHelper.getYears(getDataManager2().getContext());
        getView().showYears(yearItems);
    }

}
