/*
 * Contract for the saved calendar column count per screen size and orientation, and for the
 * preferred language.
 */
package com.velrobex.yunocalendar.revamp.data.local.prefs;

public interface PreferenceStore {

    int getCalendarColumnCount(int widthInDp, int heightInDp, int orientation);

    void setCalendarColumnCount(int widthInDp, int heightInDp, int orientation, int calendarColumnCount);

    String getPreferredLanguage();

}
