/*
 * Saves and reads back the selected tab index as an int preference. The value returned when
 * nothing is saved is left to PrefsHelper.getInt.
 */
package com.velrobex.yunocalendar.helpers;

import android.content.Context;

import com.noelchew.utils.prefs.PrefsHelper;

public class SelectedTabPrefs {

    public static int getSelectedTab(Context context) {
        return PrefsHelper.getInt(context, "selectedTab");
    }

    public static void setSelectedTab(Context context, int selectedTab) {
        PrefsHelper.putInt(context, "selectedTab", selectedTab);
    }

}
