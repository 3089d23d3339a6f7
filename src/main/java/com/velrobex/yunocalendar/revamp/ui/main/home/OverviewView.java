/*
 * Declares the calls OverviewPresenter makes on the home screen: showing region info or an
 * exhibition, and opening the year list, festive-day list, today's events, settings and search.
 */
package com.velrobex.yunocalendar.revamp.ui.main.home;

import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo;
import com.velrobex.yunocalendar.revamp.data.model.Exhibition;
import com.velrobex.yunocalendar.revamp.ui.base.MessageView;

public interface OverviewView extends MessageView {

    public void displayRegionInfo(RegionAdditionalInfo regionInfo);

    public void displayExhibition(Exhibition exhibition);

    public void openYearList();

    public void openFestDayList();

    public void openTodayEvents();

    public void openSettings();

    public void openSearch();

}
