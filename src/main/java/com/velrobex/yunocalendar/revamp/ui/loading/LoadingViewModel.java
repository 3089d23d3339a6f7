/*
 * Holds the loading dialog's progress, maximum, date text and progress-bar flag for data binding,
 * and updates them from each LoadingProgressBarEvent the dialog passes in.
 */
package com.velrobex.yunocalendar.revamp.ui.loading;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.noelchew.util.DateUtils;
import com.velrobex.yunocalendar.eventbus.LoadingProgressBarEvent;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;

public class LoadingViewModel extends BaseViewModel<LoadingCallback> {

    public ObservableInt progress = new ObservableInt(0);
    public ObservableInt maxProgress = new ObservableInt(0);
    public ObservableField<String> dateText = new ObservableField<>("");
    public ObservableBoolean displayProgressBar = new ObservableBoolean(false);

    public LoadingViewModel(AppDataSource dataManager,
                            SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);

        setShowError(false);
        setIsLoading(true);
    }

    public void updateProgress(LoadingProgressBarEvent event) {
        maxProgress.set(event.getMaxValue());
        progress.set(event.getProgressValue());
        // The event's calendar is shown as day, short month name and four-digit year.
        dateText.set(DateUtils.formatDate(event.getCalendar().getTime(), "dd MMM yyyy"));

        // Dismissal needs both conditions: progress 15 with the flag false only hides the bar and
        // keeps the dialog, while progress 20 or more with the flag false also calls
        // dismissLoading on the callback.
        if (progress.get() >= 20
                && !event.isDisplayProgressBar()) {
            //If progress has reached 20
            //and the event is ordering to dismiss
            //then dismiss the progress bar
            displayProgressBar.set(event.isDisplayProgressBar());
            getView().dismissLoading();
        } else {
            displayProgressBar.set(event.isDisplayProgressBar());
        }

    }

}
