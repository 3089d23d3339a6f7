/*
 * Loads, holds and exposes one year's action items and the progress bar state for a year page.
 * loadActionItems waits briefly, builds the list for a year and pushes it through live data. The
 * fragment observes that live data and calls replaceActionItems, which fills the observable list.
 * updateProgress copies an EventBus progress event into bindable fields. setYear must run before
 * reloadIfNeeded, which reads the stored year.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearaction;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;
import com.velrobex.yunocalendar.eventbus.LoadingProgressBarEvent;
import com.velrobex.yunocalendar.helpers.MainScreenItems;
import com.velrobex.yunocalendar.model.MainScreenActionItem;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class YearActionViewModel extends BaseViewModel<YearActionView> {
    /**
     * Bindable progress bar state (maximum, current value, formatted date and visibility), all
     * written together by updateProgress.
     */
    public ObservableInt progressValue = new ObservableInt(0);
    public ObservableInt maxProgress = new ObservableInt(0);
    public ObservableField<String> displayDate = new ObservableField<>("");
    public ObservableBoolean isProgressVisible = new ObservableBoolean(false);

    /**
     * Set by reloadIfNeeded and not cleared in this class, so reloadIfNeeded starts at most one
     * load per instance; loadActionItems itself has no such guard.
     */
    boolean isFetching = false;
    int year;

    private final ObservableList<MainScreenActionItem> actionItems = new ObservableArrayList<>();

    private final androidx.lifecycle.MutableLiveData<List<MainScreenActionItem>> actionItemsLiveData = new androidx.lifecycle.MutableLiveData<>();



    public YearActionViewModel(AppDataSource appDataSource, SchedulerProvider schedulerProvider) {
        super(appDataSource, schedulerProvider);
        setShowError(false);
        // Starts in the loading state with the error flag off, so the first reloadIfNeeded call
        // can go ahead.
        setIsLoading(true);
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void reloadIfNeeded() {
        if (!getShowError().get() && !isFetching){
            isFetching = true;
            loadActionItems(year);
        }
    }

    /**
     * Each call adds a new subscription to the composite disposable, so repeated clicks can run
     * several loads at the same time.
     */
    public void loadActionItems(int year) {
        setIsLoading(true);
        // Observable.timer emits on RxJava's computation scheduler and subscribeOn does not move
        // it, so the flatMap that builds the list runs there; results reach onItemsLoaded or
        // onLoadError on observeScheduler.
        getCompositeDisposable().add(Observable.timer(300L, TimeUnit.MILLISECONDS)
                .flatMap(aLong -> fetchActionItems(year, aLong))
                .subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe(mainScreenActionItems -> onItemsLoaded(mainScreenActionItems),
                        throwable -> onLoadError(throwable)));
    }

    /**
     * The timer's tick value is ignored; the list comes from MainScreenItems using the base class
     * context and the given year, and is emitted as a single value.
     */
    private ObservableSource<ArrayList<MainScreenActionItem>> fetchActionItems(int year, Long aLong) {
        ArrayList<MainScreenActionItem> actionItems = MainScreenItems.buildActionItems(context, year);
        return Observable.just(actionItems);
    }

    private void onItemsLoaded(ArrayList<MainScreenActionItem> items) {
        // setValue must be called on the main thread, so this relies on observeScheduler
        // delivering there.
        actionItemsLiveData.setValue(items);
        setShowError(true);
        setIsLoading(false);
    }

    private void onLoadError(Throwable throwable) {
        // Errors are passed to the attached view and loading stops, while the error flag is left
        // as it was.
        getView().handleError(throwable);
        setIsLoading(false);
    }

    public void replaceActionItems(List<MainScreenActionItem> actionItems) {
        // Clearing first means the list holds exactly the delivered items; an empty list leaves it
        // empty.
        this.actionItems.clear();
        this.actionItems.addAll(actionItems);
    }

    public void updateProgress(LoadingProgressBarEvent loadingProgressBarEvent) {
        maxProgress.set(loadingProgressBarEvent.getMaxValue());
        progressValue.set(loadingProgressBarEvent.getProgressValue());
        // Shown as day, short month name and four-digit year, taken from the event's calendar.
        displayDate.set(DateFormatUtils.formatDate(loadingProgressBarEvent.getCalendar().getTime(), "dd MMM yyyy"));
        isProgressVisible.set(loadingProgressBarEvent.isDisplayProgressBar());
    }

    public ObservableList<MainScreenActionItem> getActionItems() {
        return actionItems;
    }

    public androidx.lifecycle.MutableLiveData<List<MainScreenActionItem>> getActionItemsLiveData() {
        return actionItemsLiveData;
    }

}
