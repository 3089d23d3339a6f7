/*
 * Base view model that holds the data source, the scheduler provider, observable loading and error
 * flags for layouts, a view reference of type N, and a CompositeDisposable that is disposed when
 * the view model is cleared. When a preferred language has been saved, construction applies it to
 * the app's resources. String helpers resolve resource ids through the data source's context.
 */
package com.velrobex.yunocalendar.revamp.ui.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseViewModel<N> extends ViewModel {

    private final ObservableBoolean isLoading = new ObservableBoolean(false);
    private N view;
    private final ObservableBoolean showError = new ObservableBoolean(false);

    private final AppDataSource dataManager;

    private final SchedulerProvider schedulerProvider;

    private CompositeDisposable compositeDisposable;

    protected final Context context;

    public BaseViewModel(AppDataSource dataManager, SchedulerProvider schedulerProvider) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        // Subscriptions added here are disposed together in onCleared. By RxJava's rules, anything
        // added after that is disposed at once.
        this.compositeDisposable = new CompositeDisposable();
        // dataManager must be non-null. Its context serves both the locale update and every string
        // lookup.
        this.context = dataManager.getContext();
        // An empty or missing preference leaves the resources' current locale unchanged.
        if (!TextUtils.isEmpty(LanguagePrefs.getPreferredLanguage(context))) {
            Resources res = context.getResources();
            // Change locale settings in the app.
            DisplayMetrics metrics = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = LanguagePrefs.getLocale(context);
            // This changes the configuration of the Resources object itself, so everything that
            // reads from that object sees the new locale, not just this view model.
            res.updateConfiguration(conf, metrics);
        }
    }

    @Override
    protected void onCleared() {
        // Disposing before super.onCleared stops pending work once the owning screen is gone for
        // good.
        compositeDisposable.dispose();
        super.onCleared();
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public AppDataSource getDataManager2() {
        return dataManager;
    }

    public AppDataSource getDataManager() {
        return dataManager;
    }

    public ObservableBoolean getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading.set(isLoading);
    }

    public ObservableBoolean getShowError() {
        return showError;
    }

    public void setShowError(boolean showError) {
        this.showError.set(showError);
    }

    public N getView() {
        return view;
    }

    /**
     * setView and attachView both route here. The reference is not cleared in onCleared, so it
     * stays until it is replaced.
     */
    public void setData(N view) {
        this.view = view;
    }

    public void setView(N view) {
        setData(view);
    }

    public void attachView(N view) {
        setData(view);
    }

    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    public String getString3(int resourceId) {
        return getDataManager2().getContext().getString(resourceId);
    }

    public String getString(int resourceId) {
        return getString3(resourceId);
    }

    /**
     * The args fill the resource's format placeholders. For example, a "%1$d items" resource with
     * argument 3 gives "3 items".
     */
    public String getString2(int resourceId, Object... args) {
        return getDataManager2().getContext().getString(resourceId, args);
    }

}
