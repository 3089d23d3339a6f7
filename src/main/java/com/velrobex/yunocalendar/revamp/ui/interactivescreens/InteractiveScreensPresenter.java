/*
 * Presenter for the interactive screens that mostly passes requests straight on to the attached
 * InteractiveScreensView. Its one asynchronous path waits 200 ms, fetches a CalCell from the data
 * source, and delivers the cell, or any error, back to the view on the observe scheduler. That
 * subscription is added to the base class's composite disposable.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens;

import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class InteractiveScreensPresenter extends BaseViewModel<InteractiveScreensView> {

    public InteractiveScreensPresenter(AppDataSource dataManager,
                                       SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
    }

    public void checkYearDataThenDisplayMonthFragments(int pos){
        logging.Logger.debug("checkYearDataThenDisplayMonthFragments");
        getView().displayMonthFragments();
    }

    public void showMonth(int pos,int type){
        getView().showMonthPosition(pos, type);
    }

    /**
     * Observable.timer emits on RxJava's computation scheduler by default. So the flatMap mapper,
     * and with it fetchCalendarCell, runs on that thread rather than on the subscribe scheduler;
     * only the results are moved to the observe scheduler.
     */
    public void loadCalendarCellDelayed(int year, Calendar calendar){
        logging.Logger.debug("showSpecificCalendarCellDialog start 200ms delay");
        getCompositeDisposable().add(
                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .flatMap(aLong -> fetchCalendarCell(year, calendar, aLong))
                        .subscribeOn(getSchedulerProvider().subscribeScheduler())
                        .observeOn(getSchedulerProvider().observeScheduler())
                        .subscribe(this::onCellLoaded,this::onCellError)

        );
    }

    /**
     * The timer's tick value is ignored; the lookup depends only on year and calendar.
     */
    private ObservableSource<CalCell> fetchCalendarCell(int year, Calendar calendar, Long aLong){
        logging.Logger.debug("showSpecificCalendarCellDialog getDataManager().getCalendarCellByDate(calendar)");
        return getDataManager2().getCalCell(year, calendar);
    }

    private void onCellLoaded(CalCell cal){
        getView().showCalendarCellDialog(cal);
    }

    /**
     * Errors from either the timer chain or getCalCell end up here and go to the view. Without
     * this handler, RxJava would pass them to its global error handler instead.
     */
    private void onCellError(Throwable r){
        getView().handleError(r);
    }

    public void showCopyrightPrompt(){
        getView().showCopyright();
    }

}
