/*
 * Remembers the name of the last reminder topic subscribed to, as a string under one preferences
 * key. Setting it overwrites the old value, and get returns whatever PrefsHelper gives for that
 * key.
 */
package com.velrobex.yunocalendar.helpers;

import android.content.Context;

import com.noelchew.utils.prefs.PrefsHelper;

public class ReminderTopicPrefs {

    public static String getLastSubscribedTopic(Context context) {
        return PrefsHelper.getString(context, "LastSubscribedReminderFcmTopicNameData");
    }

    public static void setLastSubscribedTopic(Context context, String topic) {
        PrefsHelper.putString(context, "LastSubscribedReminderFcmTopicNameData", topic);
    }

}
