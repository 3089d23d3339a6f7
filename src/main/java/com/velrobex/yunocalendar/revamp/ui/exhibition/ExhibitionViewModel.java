/*
 * Loads the exhibition list from the data source on background schedulers, exposes it through
 * LiveData and observable visibility flags, and narrows it by a category and a region chosen by
 * the user. A load runs in two stages: loadExhibitions subscribes to fetchExhibitions, which in
 * turn subscribes to getExhibitions, and the result lands in onExhibitionsLoaded or onLoadError.
 * The unfiltered list kept in exhibitions is the source for every filter pass, while
 * exhibitionsLiveData carries the subset currently shown. Filter choices and errors are pushed to
 * the attached ExhibitionView.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.noelchew.sparkpostutil.library.R;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.data.model.Exhibition;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExhibitionViewModel extends BaseViewModel<ExhibitionView> {

    public ObservableBoolean contentVisible = new ObservableBoolean(false);
    public ObservableBoolean emptyVisible = new ObservableBoolean(false);
    public ObservableBoolean listVisible = new ObservableBoolean(false);
    /**
     * Set true only when the first exhibition has an English region name; it gates both the region
     * filter list and region filtering.
     */
    public ObservableBoolean regionsVisible = new ObservableBoolean(false);
    private ObservableList<Exhibition> exhibitionItems = new ObservableArrayList<>();
    /**
     * Unfiltered result of the last successful load; every filter pass starts from this list.
     */
    ArrayList<Exhibition> exhibitions;
    private String categoryFilter;
    private String regionFilter;
    /**
     * Holds the list currently shown, which is either the full load or the subset matching the
     * active filters.
     */
    private MutableLiveData<List<Exhibition>> exhibitionsLiveData;

    public ExhibitionViewModel(AppDataSource dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);

        // Starts in the loading state with the error flag cleared; loadIfEmpty needs that flag to
        // be false to run the first load.
        setShowError(false);
        setIsLoading(true);

        exhibitionsLiveData = new MutableLiveData<>();
    }

    public void replaceItems(final List<Exhibition> items) {
        exhibitionItems.clear();
        exhibitionItems.addAll(items);
    }

    public void loadIfEmpty(){
        // Every load outcome, and even the start of a fetch, sets the flag true, so after the
        // first attempt this call no longer loads.
        if(!getShowError().get()){
            loadExhibitions();
        }
    }

    public void loadExhibitions() {
        // The outer stream runs fetchExhibitions on the subscribe scheduler. Its value is the
        // inner subscription, which is handed to onLoadStarted, and an exception thrown while
        // starting goes to onRefreshError.
        getCompositeDisposable().add(Observable.fromCallable(this::fetchExhibitions)
                .subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe(this::onLoadStarted, this::onRefreshError));
    }


    private Disposable fetchExhibitions() throws Exception {
        Disposable disposable = super.getDataManager().getExhibitions()
                .subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe(this::onExhibitionsLoaded, this::onLoadError);
        // Tracked in the composite alongside the outer stream, so both are disposed together.
        getCompositeDisposable().add(disposable);
        return disposable;
    }

    private void onExhibitionsLoaded(ArrayList<Exhibition> exhibitions) {

        this.exhibitions = exhibitions;

        // A null or empty result hides the list, regions and content and shows the empty state;
        // filters are not populated in that case.
        if (exhibitions == null || exhibitions.isEmpty()) {
            emptyVisible.set(true);
            listVisible.set(false);
            regionsVisible.set(false);
            contentVisible.set(false);
        } else {
            exhibitionsLiveData.setValue(exhibitions);
            emptyVisible.set(false);
            listVisible.set(true);
            contentVisible.set(true);

            // Only the first item is checked to decide whether region names exist for the whole
            // list.
            if (!TextUtils.isEmpty(exhibitions.get(0).getRegionNameEn()))
                regionsVisible.set(true);

            populateFilters(exhibitions);
        }

        // The flag is set on success as well as on failure, which is what stops loadIfEmpty from
        // loading again.
        setShowError(true);
        setIsLoading(false);
    }

    private void onLoadError(Throwable throwable) {
        emptyVisible.set(true);
        contentVisible.set(false);

        // Connection failures and unresolved hosts are replaced with a generic network error
        // message; any other throwable reaches the view unchanged.
        if (throwable != null && (throwable instanceof ConnectException ||
                throwable instanceof UnknownHostException)) {
            getView().handleError(new Throwable(getString3(R.string.ncutils_network_error)));
        } else {
            getView().handleError(throwable);
        }

        setShowError(true);
        setIsLoading(false);
    }

    /**
     * Runs once the fetch has been subscribed. Loading clears when its result or error arrives.
     */
    private void onLoadStarted(Disposable disposable) {
        setShowError(true);
    }

    /**
     * Receives failures from starting the fetch, not from the data source, and passes them on
     * without remapping.
     */
    private void onRefreshError(Throwable throwable) {
        emptyVisible.set(true);
        contentVisible.set(false);

        getView().handleError(throwable);

        setShowError(true);
        setIsLoading(false);
    }

    /**
     * A null or empty name clears the category filter, because applyFilters treats an empty value
     * as unset.
     */
    public void setCategoryFilter(String categoryName) {
        this.categoryFilter = categoryName;
        logging.Logger.debug("Filter by Category: " + categoryName);
        applyFilters();
    }

    public void setRegionFilter(String regionName) {
        this.regionFilter = regionName;
        logging.Logger.debug("Filter by Region: " + regionName);
        applyFilters();
    }

    public MutableLiveData<List<Exhibition>> getExhibitionsLiveData() {
        return exhibitionsLiveData;
    }

    public ObservableList<Exhibition> getExhibitionItems() {
        return exhibitionItems;
    }

    private void populateFilters(ArrayList<Exhibition> exhibitions) {
        // Names are deduplicated first, then the all-categories entry is inserted at index 0 so it
        // stays first whatever order the set produced.
        ArrayList<String> categories = getCategoryNames(exhibitions, context);
        categories.add(0, getString3(com.velrobex.hongkongcalendar.R.string.all_categories));
        getView().showCategories(categories);

        // Region names are sent only when regions were detected in onExhibitionsLoaded.
        if (regionsVisible.get()) {
            ArrayList<String> regions = getRegionNames(exhibitions, context);
            regions.add(0, getString3(com.velrobex.hongkongcalendar.R.string.all_regions));
            getView().showRegions(regions);
        }
    }

    public void reload() {
        // Runs the data source reset on the subscribe scheduler; nothing is fetched here and the
        // completion is not observed.
        getCompositeDisposable().add(Completable.fromAction(this::clearCachedExhibitions)
                .subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe());
    }

    private void clearCachedExhibitions() {

        getDataManager().reset();
    }

    public ArrayList<String> getCategoryNames(List<Exhibition> exhibitions, Context context) {
        String language = LanguagePrefs.getPreferredLanguage(context);

        ArrayList<String> categories = new ArrayList<>();
        // Collects one category name per exhibition in the preferred language, then deduplicates.
        // For example, Art, Design, Art becomes Art and Design, in HashSet order rather than list
        // order.
        for (int i = 0; i < exhibitions.size(); i++) {
            categories.add(exhibitions.get(i).getCategoryName(language));
        }

        Set<String> names = new HashSet<>();
        names.addAll(categories);

        categories.clear();
        categories.addAll(names);

        return categories;
    }

    public ArrayList<String> getRegionNames(List<Exhibition> exhibitions, Context context) {
        String language = LanguagePrefs.getPreferredLanguage(context);

        ArrayList<String> regions = new ArrayList<>();
        // Same deduplication as getCategoryNames, applied to region names.
        for (int i = 0; i < exhibitions.size(); i++) {
            regions.add(exhibitions.get(i).getRegionName(language));
        }

        Set<String> categoryNames = new HashSet<>();
        categoryNames.addAll(regions);

        regions.clear();
        regions.addAll(categoryNames);

        return regions;
    }

    public ArrayList<Exhibition> filterByCategory(List<Exhibition> exhibitions, String category, String language) {
        ArrayList<Exhibition> filteredExhibitions = new ArrayList<>();
        for (int i = 0; i < exhibitions.size(); i++) {
            // The match is case-insensitive on the localised name, so a filter of art keeps items
            // whose category is Art.
            if (exhibitions.get(i).getCategoryName(language).equalsIgnoreCase(category)) {
                filteredExhibitions.add(exhibitions.get(i));
            }
        }
        return filteredExhibitions;
    }

    public ArrayList<Exhibition> filterByRegion(List<Exhibition> exhibitions, String category, String language) {
        ArrayList<Exhibition> filteredExhibitions = new ArrayList<>();
        for (int i = 0; i < exhibitions.size(); i++) {
            if (exhibitions.get(i).getRegionName(language).equalsIgnoreCase(category)) {
                filteredExhibitions.add(exhibitions.get(i));
            }
        }
        return filteredExhibitions;
    }

    public ArrayList<Exhibition> filterByCategoryAndRegion(List<Exhibition> exhibitions,
                                                           String category,
                                                           String region,
                                                           String language) {
        // Filters by category first, then by region on that result. Of items in Art/North,
        // Art/South and Design/North, the filter Art plus North leaves only the first.
        ArrayList<Exhibition> filteredExhibitions = filterByCategory(exhibitions, category, language);

        filteredExhibitions = filterByRegion(filteredExhibitions, region, language);

        return filteredExhibitions;
    }

    private void applyFilters() {
        // With regions visible, a category and a region together apply both filters. A category
        // alone applies when regions are hidden or no region is chosen. A region alone applies
        // only when no category is set, and with neither the full list is restored. Each applied
        // filter is reported to the view as a tracking event.
        if (!TextUtils.isEmpty(categoryFilter)) {
            getView().trackEvent("Filter Exhibition Category", categoryFilter);

            if (regionsVisible.get()) {
                if (!TextUtils.isEmpty(regionFilter)) {
                    getView().trackEvent("Filter Exhibition Region", regionFilter);

                    exhibitionsLiveData.setValue(filterByCategoryAndRegion(this.exhibitions,
                            categoryFilter,
                            regionFilter,
                            LanguagePrefs.getPreferredLanguage(context)));

                } else {
                    exhibitionsLiveData.setValue(filterByCategory(this.exhibitions,
                            categoryFilter,
                            LanguagePrefs.getPreferredLanguage(context)));
                }
            } else {
                exhibitionsLiveData.setValue(filterByCategory(this.exhibitions,
                        categoryFilter,
                        LanguagePrefs.getPreferredLanguage(context)));
            }
        } else if (!TextUtils.isEmpty(regionFilter)) {
            getView().trackEvent("Filter Exhibition Region", regionFilter);

            exhibitionsLiveData.setValue(filterByRegion(this.exhibitions,
                    regionFilter,
                    LanguagePrefs.getPreferredLanguage(context)));
        } else {
            exhibitionsLiveData.setValue(this.exhibitions);
        }

        // The empty and content flags follow the filtered size, so a filter that matches nothing
        // shows the empty state.
        if (exhibitionsLiveData.getValue().size() == 0) {
            emptyVisible.set(true);
            contentVisible.set(false);
        } else {
            emptyVisible.set(false);
            contentVisible.set(true);
        }
    }
}
