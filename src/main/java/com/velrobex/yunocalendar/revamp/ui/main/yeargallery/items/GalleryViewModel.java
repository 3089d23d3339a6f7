/*
 * Loads the gallery items for one year and publishes them through itemsLiveData. refresh starts a
 * load only until a non-empty result has arrived. Each load waits 300 ms, runs GalleryItemLoader
 * on the thread where the timer emits, and delivers the result on the observe scheduler. setYear
 * must be called before refresh, and the view registered before an error can arrive.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yeargallery.items;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.velrobex.yunocalendar.helpers.GalleryItemLoader;
import com.velrobex.yunocalendar.model.GalleryItem;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GalleryViewModel extends BaseViewModel<YearGalleryItemsView> {
    /**
     * Set to true when a load returns null or empty, and back to false on a non-empty result. It
     * is separate from the base class's isLoading.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Holds whatever list was last passed to setItems, replaced as a whole each time.
     */
    private final ObservableList<GalleryItem> items = new ObservableArrayList<>();
    private final MutableLiveData<List<GalleryItem>> itemsLiveData = new MutableLiveData<>();
    /**
     * Stays 0 until setYear is called.
     */
    int year;


    public GalleryViewModel(AppDataSource dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        setShowError(false);
        setIsLoading(true);
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void refresh() {
        // Items are only loaded until a non-empty result has arrived
        if (!getShowError().get()) {
            loadYear(year);
        }
    }

    public void loadYear(final int year) {
        // Set at the start of every attempt. After an empty result it stays true, because
        // onItemsLoaded clears it only when items arrive.
        setIsLoading(true);
        getCompositeDisposable().add(
                io.reactivex.Observable.timer(300L, TimeUnit.MILLISECONDS)
                        .map(time -> loadGalleryItems(year, time))
                        .subscribeOn(getSchedulerProvider().subscribeScheduler())
                        .observeOn(getSchedulerProvider().observeScheduler())
                        .subscribe(items -> onItemsLoaded(items),
                                error -> onError(error))
        );
    }

    private ArrayList loadGalleryItems(int year, Long time) {
        return GalleryItemLoader.getGalleryItems(context, year);
    }

    private void onItemsLoaded(ArrayList items) {
        // Nothing is published and showError stays false, so the next refresh loads again. For
        // example, a year with no items reloads each time its page is selected.
        if (items == null || items.isEmpty()) {
            loading.set(true);

        } else {
            itemsLiveData.setValue(items);
            // From here on, refresh does nothing for this view model.
            setShowError(true);
            setIsLoading(false);
            loading.set(false);
        }
    }

    private void onError(Throwable throwable) {
        // getView() must return the view registered with setData, or this throws instead of
        // reporting the error.
        getView().handleError(throwable);
        setIsLoading(false);
    }

    public void setItems(List<GalleryItem> items) {
        // Clears the list and then refills it in place, so observers of the same ObservableList
        // see the new contents. A null argument makes addAll throw.
        this.items.clear();
        this.items.addAll(items);
    }

    public ObservableList<GalleryItem> getItems() {
        return items;
    }

    public MutableLiveData<List<GalleryItem>> getItemsLiveData() {
        return itemsLiveData;
    }

}
