/*
 * HolidayViewModel calls showYears with the year list and refreshPage with a page index.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday;

import com.velrobex.yunocalendar.revamp.ui.base.MessageView;

import java.util.ArrayList;

public interface HolidayView extends MessageView {
    void showYears(ArrayList<Integer> years);
    void refreshPage(int page);
}
