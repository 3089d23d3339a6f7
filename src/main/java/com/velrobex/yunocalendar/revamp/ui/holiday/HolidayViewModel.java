/*
 * Drives the holiday screen. It loads the year list once and pushes it to the view. It also
 * schedules delayed page refreshes, whose results or errors go back to the view on the observe
 * scheduler.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.util.calendar.CalendarHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class HolidayViewModel extends BaseViewModel<HolidayView>{

    public HolidayViewModel(AppDataSource sharedPreferences, SchedulerProvider schedulerProvider) {
        super(sharedPreferences, schedulerProvider);
        // showError starts false, and loadIfNeeded uses it as the already-loaded marker.
        setShowError(false);
        setIsLoading(true);
    }

    public void loadIfNeeded() {
        // After the first run showError is true, so later calls skip loadYears; call loadYears
        // directly to load again.
        if (!getShowError().get()) {
            loadYears();
            setShowError(true);
            setIsLoading(false);
        }
    }

    public void loadYears(){
        // getView must return the view set through setData before this runs.
        ArrayList<Integer> years = CalendarHelper.getYears(getDataManager2().getContext());
        getView().showYears(years);
    }

    public void selectPageDelayed(int page, int delay){
        // Observable.timer emits once after delay milliseconds. The subscription is kept in the
        // composite disposable, and notifyPageSelected ignores the emitted value.
        getCompositeDisposable()
                .add(Observable.timer(delay, TimeUnit.MILLISECONDS)
                        .subscribeOn(getSchedulerProvider().subscribeScheduler())
                        .observeOn(getSchedulerProvider().observeScheduler())
                        .subscribe(
                                aLong -> notifyPageSelected(page, aLong),
                                this::onError
                        )
                );
    }

    private void notifyPageSelected(int page, Long aLong){
        getView().refreshPage(page);
    }

    private void onError(Throwable throwable){
        getView().handleError(throwable);
    }
}
