/*
 * Holds the splash screen's observable state for data binding: a website message and loading
 * progress values. updateLoadingProgress copies each LoadingProgressBarEvent into these fields, so
 * the bound layout refreshes as loading advances.
 */
package com.velrobex.yunocalendar.revamp.ui.splash;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;
import com.velrobex.yunocalendar.eventbus.LoadingProgressBarEvent;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;

public class SplashViewModel extends BaseViewModel<SplashView> {



    /**
     * Progress starts at 0 of 0 with the bar hidden, and stays that way until the first progress
     * event arrives.
     */
    public ObservableInt progress = new ObservableInt(0);
    public ObservableInt maxProgress = new ObservableInt(0);
    public ObservableField<String> dateText = new ObservableField<>("");
    public ObservableField<String> message = new ObservableField<>("");
    public ObservableBoolean progressVisible = new ObservableBoolean(false);

    public SplashViewModel(AppDataSource appDataSource, SchedulerProvider schedulerProvider) {
        super(appDataSource, schedulerProvider);
    }

    public void showWebsite(){
        message.set("www.datebook.example\n\nwww.appstudio.example");
    }

    public void updateLoadingProgress(LoadingProgressBarEvent event){
        //Copy the loading progress from the event into the observable fields
        maxProgress.set(event.getMaxValue());
        progress.set(event.getProgressValue());
        // Formats the event's calendar date with the pattern dd MMM yyyy (two-digit day, short
        // month name, four-digit year). The event's calendar must not be null here.
        dateText.set(DateFormatUtils.formatDate(event.getCalendar().getTime(), "dd MMM yyyy"));
        progressVisible.set(event.isDisplayProgressBar());
    }

}
