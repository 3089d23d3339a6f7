/*
 * Hands the list of years to a YearGalleryView exactly once per presenter. The view must be
 * registered with setData before loadYears runs.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yeargallery;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.util.calendar.CalendarHelper;

public class YearGalleryPresenter extends BaseViewModel<YearGalleryView> {

    public YearGalleryPresenter(AppDataSource dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        // Here false means the years have not been shown yet, and loadYears tests this flag.
        setShowError(false);
        setIsLoading(true);
    }

    public void loadYears() {
        // The years are only shown once
        if (!getShowError().get()) {
            showYearsView();
            // The flag is set only after showYearsView returns. If showYears throws, the flag
            // stays false and the next loadYears tries again.
            setShowError(true);
            setIsLoading(false);
        }
    }

    public void showYearsView() {
        getView().showYears(CalendarHelper.getYears(getDataManager2().getContext()));

    }

}
