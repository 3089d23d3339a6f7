package com.velrobex.yunocalendar.revamp.ui.interactivescreens;

import com.velrobex.calendardatamodel.model.CalCell;

/**
 * Callbacks that InteractiveScreensPresenter makes on the screen it is attached to.
 */
public interface InteractiveScreensView{

     void displayMonthFragments();
     void showMonthPosition(int position,int type);
     void showCalendarCellDialog(CalCell cal);
     void handleError(Throwable error);
     void showCopyright();

}
