/*
 * Keeps the birthday as epoch milliseconds under one preference key, with 0 meaning not set.
 * Storing a nonzero value also asks FirebaseUserSync to write it to the signed-in user's server
 * record.
 */
package com.velrobex.yunocalendar.birthday;

import android.content.Context;

import com.noelchew.utils.data.PreferenceStore;
import com.velrobex.yunocalendar.helpers.FirebaseUserSync;

import java.util.Date;

public class BirthdayStore
{
    private static final String BIRTHDAY_DATA_KEY = "birthdayDataKey";

    public static Date getBirthday(Context context) {
        long birthdayUnixTimestamp = PreferenceStore.getLong(context, BIRTHDAY_DATA_KEY);
        // A stored 0 reads back as no birthday, so an instant exactly at the epoch cannot be told
        // apart from unset.
        if (birthdayUnixTimestamp == 0) {
            return null;
        }
        Date birthday = new Date(birthdayUnixTimestamp);
        return birthday;
    }

    /**
     * birthday must not be null, because getTime is called on it directly.
     */
    public static void setBirthday(Context context, Date birthday) {
        long birthdayUnixTimestamp = birthday.getTime();

        PreferenceStore.setLong(context, BIRTHDAY_DATA_KEY, birthdayUnixTimestamp);

        if (birthdayUnixTimestamp != 0) {
            FirebaseUserSync.syncBirthday(context, birthday);
        }
    }
}
