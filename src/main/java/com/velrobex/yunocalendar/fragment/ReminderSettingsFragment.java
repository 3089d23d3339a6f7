/*
 * Shows the reminder preference screen from XML and reports every tracked change over the default
 * EventBus. onCreate removes the region-of-interest preference and the three religious-festival
 * preferences from their categories. It also gives the holidays item its without-regions summary
 * and fills the days-to-remind summary from the stored values, then binds listeners. Each listener
 * posts a ReminderSettingsEvent that holds the key and the new value as a string, and returns true
 * so the new value is saved. The days listener first rebuilds its summary from the incoming set,
 * because the stored value has not changed yet when onPreferenceChange runs.
 */
package com.velrobex.yunocalendar.fragment;

import android.os.Bundle;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.eventbus.ReminderSettingsEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class ReminderSettingsFragment extends PreferenceFragment {

    /**
     * Still referenced after onCreate detaches it from the holidays category. Nothing else in this
     * class reads it.
     */
    MultiSelectListPreference regionsOfInterest;
    /**
     * The values of this multi-select preference are numeric strings, each one an index into its
     * entries array. Both summary builders rely on that.
     */
    MultiSelectListPreference daysToRemind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.reminder_preference);
        regionsOfInterest = (MultiSelectListPreference) findPreference(getString(R.string.key_pref_reminder_regions_of_interest));
        daysToRemind = (MultiSelectListPreference) findPreference(getString(R.string.key_pref_reminder_days_to_remind));

        // These lookups and removals assume every key exists in reminder_preference; a missing key
        // gives null, and the calls on it throw.
        findPreference(getString(R.string.key_pref_reminder_holidays)).setSummary(R.string.pref_reminder_holidays_summary_without_regions);
        ((PreferenceCategory) findPreference(getString(R.string.key_pref_reminder_category_holidays))).removePreference(regionsOfInterest);
        ((PreferenceCategory) findPreference(getString(R.string.key_pref_reminder_category_festivals))).removePreference(findPreference(getString(R.string.key_pref_reminder_muslim_festivals)));
        ((PreferenceCategory) findPreference(getString(R.string.key_pref_reminder_category_festivals))).removePreference(findPreference(getString(R.string.key_pref_reminder_christian_festivals)));
        ((PreferenceCategory) findPreference(getString(R.string.key_pref_reminder_category_festivals))).removePreference(findPreference(getString(R.string.key_pref_reminder_hindu_festivals)));
        // Must run after daysToRemind is looked up above. It shows the saved selection before the
        // user changes anything.
        updateDaysSummary();

        //Bind Preference Listeners
        bindPreferenceListeners();

    }


    /**
     * Builds a comma-separated summary from the stored values. The sort compares strings, so "10"
     * sorts before "2". An index at or beyond the entry count is skipped, and a non-numeric value
     * throws NumberFormatException. Example: values {"3","0"} sort to ["0","3"], giving ", E0,
     * E3", and removing the leading two characters leaves "E0, E3".
     */
    private void updateDaysSummary() {
        ArrayList<String> daysList = new ArrayList<>(daysToRemind.getValues());
        Collections.sort(daysList);
        String message = "";
        for(int i = 0; i < daysList.size(); i++){
            if(Integer.parseInt(daysList.get(i)) < daysToRemind.getEntries().length) {
                message += ", " + daysToRemind.getEntries()[Integer.parseInt(daysList.get(i))];
            }
        }
        // An empty selection leaves message as "", and substring(2) on it would throw. The comma
        // test means the leading ", " is stripped only when at least one entry was added.
        if(message.contains(",")){
            message = message.substring(2, message.length());
        }
        daysToRemind.setSummary(message);
    }


    /**
     * Same build as updateDaysSummary, but from the pending value passed to the change listener.
     * Each value is used as an index with no range filtering, so every value must be a valid entry
     * index.
     */
    private void updateDaysSummaryFromSet(HashSet<String> set) {
        ArrayList<String> daysList = new ArrayList<>(set);
        Collections.sort(daysList);
        String message = "";
        for(int i = 0; i < daysList.size(); i++){
            message += ", " + daysToRemind.getEntries()[Integer.parseInt(daysList.get(i))];
        }
        if(message.contains(",")){
            message = message.substring(2, message.length());
        }
        daysToRemind.setSummary(message);
    }

    private void bindPreferenceListeners(){
        //Reminder On-Off Listener
        Preference.OnPreferenceChangeListener onPreferenceChangeListener = new Preference.OnPreferenceChangeListener() {
            // Posts the key with a "Reminder Settings " prefix and the new value through toString,
            // so the new value must not be null. Returning true lets the preference save the
            // value.
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                EventBus.getDefault().post(new ReminderSettingsEvent("Reminder Settings "+preference.getKey(), o.toString()));
                return true;
            }
        };
        getPreferenceScreen().findPreference(getString(R.string.key_pref_reminder_on_off)).setOnPreferenceChangeListener(onPreferenceChangeListener);

        //Days to Remind Listener
        Preference.OnPreferenceChangeListener daysToRemindPreferenceChangeListener = new Preference.OnPreferenceChangeListener() {
            // The summary is built from o rather than from getValues(), because the preference
            // still holds the old set while this callback runs.
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // The unchecked cast requires the preference to deliver its new value as a
                // HashSet; any other Set type throws ClassCastException.
                updateDaysSummaryFromSet((HashSet<String>) o);
                EventBus.getDefault().post(new ReminderSettingsEvent("Reminder Settings "+preference.getKey(), o.toString()));
                return true;
            }
        };
        getPreferenceScreen().findPreference(getString(R.string.key_pref_reminder_days_to_remind)).setOnPreferenceChangeListener(daysToRemindPreferenceChangeListener);

        //Holidays
        Preference.OnPreferenceChangeListener holidaysChangedLindsener = new Preference.OnPreferenceChangeListener() {
            // Same event format as the on-off listener. The holidays, Buddhist-Taoist and
            // first-and-fifteenth listeners differ only in the preference they are attached to.
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                EventBus.getDefault().post(new ReminderSettingsEvent("Reminder Settings "+preference.getKey(), o.toString()));
                return true;
            }
        };
        getPreferenceScreen().findPreference(getString(R.string.key_pref_reminder_holidays)).setOnPreferenceChangeListener(holidaysChangedLindsener);

        //Buddhist and Taoist
        Preference.OnPreferenceChangeListener buddhistTaoistChangedLindsener = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                EventBus.getDefault().post(new ReminderSettingsEvent("Reminder Settings "+preference.getKey(), o.toString()));
                return true;
            }
        };
        getPreferenceScreen().findPreference(getString(R.string.key_pref_reminder_buddhist_taoist_festivals)).setOnPreferenceChangeListener(buddhistTaoistChangedLindsener);

        //Chinese First to 15th
        Preference.OnPreferenceChangeListener firstToFifteenChangedLindsener = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                EventBus.getDefault().post(new ReminderSettingsEvent("Reminder Settings "+preference.getKey(), o.toString()));
                return true;
            }
        };
        getPreferenceScreen().findPreference(getString(R.string.key_pref_reminder_chinese_first_n_fifteen)).setOnPreferenceChangeListener(firstToFifteenChangedLindsener);


    }

}
