/*
 * Persists the start and end date inputs of the duration calculator in shared preferences as JSON
 * strings under two separate keys. Saving serializes with toJson and reading parses with fromJson.
 * A blank stored value means "no input", so each getter returns null both before anything is saved
 * and after the matching clear method. Clearing writes an empty string rather than removing the
 * key, which is what makes that null path work.
 */
package com.velrobex.yunocalendar.datecalculator.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.noelchew.utils.preferences.SharedPreferencesUtils;
import com.velrobex.yunocalendar.datecalculator.customclasses.UserSelectedDateTime;

public class DurationInputStorage {

    public static UserSelectedDateTime getStartDateInput(Context context) {
        String input = SharedPreferencesUtils.getString(context, "datesDurationInputStartDataKey");
        if (!TextUtils.isEmpty(input)) {
            UserSelectedDateTime userSelectedDateTime = UserSelectedDateTime.fromJson(input);
            return  userSelectedDateTime;
        } else {
            return null;
        }
    }

    public static void saveStartDateInput(Context context, UserSelectedDateTime startInput) {
        // startInput must be non-null, since toJson is called on it directly.
        SharedPreferencesUtils.putString(context, "datesDurationInputStartDataKey", startInput.toJson());
    }

    public static void clearStartDateInput(Context context) {
        // An empty string, not a removed key, marks the input as absent for getStartDateInput.
        SharedPreferencesUtils.putString(context, "datesDurationInputStartDataKey", "");
    }

    public static UserSelectedDateTime getEndDateInput(Context context) {
        String input = SharedPreferencesUtils.getString(context, "datesDurationInputEndDataKey");
        if (!TextUtils.isEmpty(input)) {
            UserSelectedDateTime userSelectedDateTime = UserSelectedDateTime.fromJson(input);
            return  userSelectedDateTime;
        } else {
            return null;
        }
    }

    public static void saveEndDateInput(Context context, UserSelectedDateTime endInput) {
        // endInput must be non-null because toJson is called on it.
        SharedPreferencesUtils.putString(context, "datesDurationInputEndDataKey", endInput.toJson());
    }

    public static void clearEndDateInput(Context context) {
        SharedPreferencesUtils.putString(context, "datesDurationInputEndDataKey", "");
    }
}
