package com.velrobex.yunocalendar.revamp.ui.longweekend;

import androidx.databinding.ObservableField;

import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendYear;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;

import java.util.Calendar;

public class LongWeekendPresenter extends BaseViewModel<LongWeekendView> {

    /**
     * Starts empty, and loadCopyright is the only method here that sets it.
     */
    private ObservableField<String> title = new ObservableField<>("");

    public LongWeekendPresenter(AppDataSource dataManager,
                                   SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        // Construction starts in a loading state with no error shown, and loadCopyright flips both
        // flags.
        setShowError(false);
        setIsLoading(true);
    }

    public void loadCopyright() {
        title.set(getString3(R.string.calendar_copyright));
        setShowError(true);
        setIsLoading(false);
    }

    /**
     * regionId is passed through unchanged, and the fragment always passes null. Fetch errors
     * reach the view's handleError instead of being thrown.
     */
    public void loadYear(int year, String regionId) {
        getCompositeDisposable().add(
                getDataManager2().getLongWeekendYear(year, regionId)
                        .subscribeOn(getSchedulerProvider().subscribeScheduler())
                        .observeOn(getSchedulerProvider().observeScheduler())
                        .subscribe(this::onYearLoaded,this::onYearError)
        );
    }

    private void onYearLoaded(LongWeekendYear longWeekendYear){
        getView().showLongWeekendYear(longWeekendYear);
    }

    private void onYearError(Throwable r){
        getView().handleError(r);
    }

    /**
     * Unlike the interactive screens presenter, this lookup runs without a 200 ms delay.
     */
    public void loadCalendarCell(int year, Calendar calendar){
        getCompositeDisposable().add(
                getDataManager2().getCalCell(year, calendar)
                        .subscribeOn(getSchedulerProvider().subscribeScheduler())
                        .observeOn(getSchedulerProvider().observeScheduler())
                        .subscribe(this::onCellLoaded,this::onCellError)
        );
    }

    private void onCellLoaded(CalCell cal){
        getView().showCalendarCell(cal);
    }

    private void onCellError(Throwable r){
        getView().handleError(r);
    }

    public ObservableField<String> getTitle() {
        return title;
    }
}
