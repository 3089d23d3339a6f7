/*
 * Callbacks that LongWeekendPresenter uses for a loaded year and a loaded cell. Error reporting
 * through handleError comes from MessageView, which this interface extends.
 */
package com.velrobex.yunocalendar.revamp.ui.longweekend;

import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendYear;
import com.velrobex.yunocalendar.revamp.ui.base.MessageView;

public interface LongWeekendView extends MessageView {
    void showLongWeekendYear(LongWeekendYear longWeekendYear);
    void showCalendarCell(CalCell cell);
}
