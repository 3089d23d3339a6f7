/*
 * MainViewModel drives the main screen through these calls, on top of MessageView's methods: tab
 * setup and selection, dialogs, navigation, drawer closing, calendar permission and sharing.
 */
package com.velrobex.yunocalendar.revamp.ui.main;

import com.velrobex.yunocalendar.revamp.ui.base.MessageView;

/**
 * What MainViewModel asks of the main screen.
 */
public interface MainView extends MessageView {
    void setupTabs();

    void showUpdateDialog();

    void openTodayCalendar();

    void showRegionPicker();

    void closeDrawer();

    void openSettings();

    void openHolidays();

    void showDateToolsDialog();

    void requestCalendarPermission();

    void refreshCurrentTab();

    void selectCalendarTab();

    void selectExhibitionTab();

    void shareApp();
}
