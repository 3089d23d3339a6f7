/*
 * Holds the zone names shown by the zone picker as an observable list. loadRegion copies the names
 * of the chosen region's zones into that list in order, then marks loading finished. Later calls
 * return early, because the showError flag is left true after the first load.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo;
import com.velrobex.yunocalendar.model.regionadditionalinfo.ZoneInfo;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class RegionZonePickerViewModel extends BaseViewModel<RegionZonePickerView> {



    private final ObservableList<String> zoneNames = new ObservableArrayList<>();


    public RegionZonePickerViewModel(AppDataSource dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        // Starting with showError false is what lets the first loadRegion call get past its guard.
        setShowError(false);
        setIsLoading(true);
    }

    public void loadRegion(int selectedRegionIndex, RegionAdditionalInfo regionAdditionalInfo){
        if (getShowError().get())
            return;
        populateZoneNames(selectedRegionIndex, regionAdditionalInfo);
        setShowError(true);
        setIsLoading(false);
    }

    public void populateZoneNames(int selectedRegionIndex, RegionAdditionalInfo regionAdditionalInfo){
        ArrayList<String> zoneNames = new ArrayList<>();
        // Throws IndexOutOfBoundsException when the index is outside getRegions(). The names
        // follow the order of getZones().
        for (ZoneInfo zoneInfo : regionAdditionalInfo.getRegions().get(selectedRegionIndex).getZones()){
            zoneNames.add(zoneInfo.getName());
        }
        setZoneNames(zoneNames);
    }


    public void setZoneNames(List<String> nameList){
        // Clearing and refilling keeps the same observable instance, so anything holding
        // getZoneNames() keeps receiving change notifications.
        zoneNames.clear();
        zoneNames.addAll(nameList);
    }

    public ObservableList<String> getZoneNames(){
        return zoneNames;
    }
}
