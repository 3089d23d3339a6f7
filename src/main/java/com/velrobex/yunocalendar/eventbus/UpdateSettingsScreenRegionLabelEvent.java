/*
 * Event object holding a mutable reference to one Region, stored exactly as passed.
 */
package com.velrobex.yunocalendar.eventbus;

import com.velrobex.yunocalendar.model.Region;

public class UpdateSettingsScreenRegionLabelEvent {
    Region selectedRegion;

    public UpdateSettingsScreenRegionLabelEvent(Region selectedRegion) {
        this.selectedRegion = selectedRegion;
    }

    public Region getSelectedRegion() {
        return selectedRegion;
    }

    public void setSelectedRegion(Region selectedRegion) {
        this.selectedRegion = selectedRegion;
    }
}
