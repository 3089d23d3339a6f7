/*
 * The screen contract the holiday view model calls back into, extending MessageView with a
 * scroll-to-upcoming action.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday.list;

import com.velrobex.yunocalendar.revamp.ui.base.MessageView;

public interface HolidayView extends MessageView {

    void scrollToUpcomingHoliday();
}
