/*
 * Zone picker view contract that adds nothing beyond MessageView.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker;

import com.velrobex.yunocalendar.revamp.ui.base.MessageView;

public interface RegionZonePickerView extends MessageView {
}
