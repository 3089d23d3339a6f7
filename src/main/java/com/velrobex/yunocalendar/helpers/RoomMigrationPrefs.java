/*
 * Keeps one flag recording whether calendar notes have been moved to the Room store. The getter
 * gives false until setMigratedToRoom stores true.
 */
package com.velrobex.yunocalendar.helpers;

import android.content.Context;

import com.noelchew.utils.prefs.PrefsHelper;

public class RoomMigrationPrefs {
    public static boolean isMigratedToRoom(Context context) {
        return PrefsHelper.getBoolean(context, "HasMigratedToCalendarNotesRoomData", false);
    }

    public static void setMigratedToRoom(Context context, boolean hasMigrated) {
        PrefsHelper.putBoolean(context, "HasMigratedToCalendarNotesRoomData", hasMigrated);
    }
}
