/*
 * Callbacks through which the region picker view model sets the screen title and hands over a
 * region index to jump straight to.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker;

import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo;
import com.velrobex.yunocalendar.revamp.ui.base.MessageView;

public interface RegionAdditionalInfoRegionPickerView extends MessageView {
    void showTitle(String _title);

    void onRegionConfirmed(int selectedIndex, RegionAdditionalInfo additionalInfo);
}
