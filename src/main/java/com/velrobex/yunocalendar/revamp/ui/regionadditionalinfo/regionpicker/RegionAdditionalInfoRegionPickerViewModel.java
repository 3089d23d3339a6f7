/*
 * Holds the region picker's title, loading flags and observable list of names. loadRegionInfo
 * takes effect once: the showError flag is false after construction and set true after the first
 * load, so later calls are ignored. With index -1 the list holds region names; with an index it
 * holds that region's zone names. A single-region info with no index is instead handed back to the
 * view as region 0. The view must be set before loading, because updateTitle and
 * populateRegionNames call getView().
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo;
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionInfo;
import com.velrobex.yunocalendar.model.regionadditionalinfo.ZoneInfo;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class RegionAdditionalInfoRegionPickerViewModel extends BaseViewModel<RegionAdditionalInfoRegionPickerView> {

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableInt selectedPosition = new ObservableInt(0);
    public ObservableBoolean loading = new ObservableBoolean(false);

    /**
     * Replaced wholesale by replaceItems and exposed through getRegionNames as an observable list.
     */
    private final ObservableList<String> regionNames = new ObservableArrayList<>();

    /**
     * -1 stands for region level and is copied from the loadRegionInfo argument.
     */
    private int selectedRegionIndex = -1;

    public RegionAdditionalInfoRegionPickerViewModel(AppDataSource dataSource, SchedulerProvider schedulerProvider) {
        super(dataSource, schedulerProvider);
        // showError starts false because loadRegionInfo only proceeds while it is false.
        setShowError(false);
        setIsLoading(true);
    }

    public void loadRegionInfo(RegionAdditionalInfo additionalInfo, int selectedIndex) {
        if (!getShowError().get()) {
            // The index is stored first because updateTitle and populateRegionNames both read the
            // field.
            selectedRegionIndex = selectedIndex;
            updateTitle(additionalInfo);
            populateRegionNames(additionalInfo);
            setShowError(true);
            setIsLoading(false);
        }
    }

    public void updateTitle(RegionAdditionalInfo additionalInfo) {
        // A single region with no index sets no title, because populateRegionNames then confirms
        // region 0 and the view moves on.
        if (additionalInfo.getRegions().size() == 1) {
            if (selectedRegionIndex != -1) {
                getView().showTitle(additionalInfo.getName());
                loading.set(false);
            }
        } else {
            if (selectedRegionIndex == -1) {
                getView().showTitle(additionalInfo.getName());
                loading.set(false);
            } else {
                // At zone level the title is the region's name. An index outside getRegions()
                // throws here.
                getView().showTitle(additionalInfo.getRegions().get(selectedRegionIndex).getName());
                loading.set(false);
            }
        }
    }

    public void populateRegionNames(RegionAdditionalInfo additionalInfo) {
        if (additionalInfo.getRegions().size() == 1) {
            if (selectedRegionIndex == -1) {
                // Passing 0 skips a one-entry region list, and the name list stays empty.
                getView().onRegionConfirmed(0, additionalInfo);
            } else {
                ArrayList<String> names = new ArrayList<>();
                for (ZoneInfo zoneInfo : additionalInfo.getRegions().get(selectedRegionIndex).getZones()) {
                    names.add(zoneInfo.getName());
                }
                replaceItems(names);
            }
        } else {
            if (selectedRegionIndex == -1) {
                ArrayList<String> names = new ArrayList<>();
                for (RegionInfo regionInfo : additionalInfo.getRegions()) {
                    names.add(regionInfo.getName());
                }
                replaceItems(names);
            } else {
                ArrayList<String> names = new ArrayList<>();
                for (ZoneInfo zoneInfo : additionalInfo.getRegions().get(selectedRegionIndex).getZones()) {
                    names.add(zoneInfo.getName());
                }
                replaceItems(names);
            }
        }
    }

    public void replaceItems(List<String> strings) {
        // Clearing first drops the previous names entirely rather than appending to them.
        regionNames.clear();
        regionNames.addAll(strings);
    }

    public ObservableList<String> getRegionNames() {
        return regionNames;
    }

}
