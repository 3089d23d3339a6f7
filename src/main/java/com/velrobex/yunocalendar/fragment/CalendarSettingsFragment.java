/*
 * Handles every top-level preference through one change handler and, while started, listens on the
 * EventBus for the request to untick the event-icon box. onCreate must load the XML before
 * attaching listeners and looking up the checkbox. Registration follows onStart and onStop, so the
 * untick event is received only between them.
 */
package com.velrobex.yunocalendar.fragment;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.activity.CalendarSettingsActivity;
import com.velrobex.yunocalendar.eventbus.CalendarSettingsEvent;
import com.velrobex.yunocalendar.eventbus.UncheckShowPersonalEventsIconPreferenceEvent;
import com.velrobex.yunocalendar.helpers.CalendarSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Calendar display preferences. Each change is posted as a CalendarSettingsEvent named "Calendar
 * Settings " plus the key, and clears the CalendarSettings caches so the calendar reads it again.
 * Turning the event icon on asks for the calendar permission; a refusal unchecks it.
 */
public class CalendarSettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

    CheckBoxPreference showPersonalEventsIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.calendar_ui_preference);
        // Covers only the screen's direct children; preferences nested inside a category are not
        // reached by this loop.
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            getPreferenceScreen().getPreference(i).setOnPreferenceChangeListener(this);
        }
        showPersonalEventsIcon = (CheckBoxPreference) findPreference(getString(R.string.key_pref_calendar_show_personal_events_icon));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids the EventBus exception raised when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        EventBus.getDefault().post(new CalendarSettingsEvent("Calendar Settings " + preference.getKey(), o.toString()));
        // All four cached settings are cleared, whichever key changed.
        CalendarSettings.resetFirstDayOfWeek();
        CalendarSettings.resetOrientation();
        CalendarSettings.resetTongShengSetting();
        CalendarSettings.resetEventIconSetting();
        // Boolean.TRUE.equals is false for a false or a non-Boolean value, so only ticking the
        // icon box opens the dialog.
        if (preference == showPersonalEventsIcon && Boolean.TRUE.equals(o)) {
            CalendarSettingsActivity.showCalendarEventsDialog(getActivity());
        }
        // Returning true lets the preference store the new value.
        return true;
    }

    @Subscribe
    public void onEvent(UncheckShowPersonalEventsIconPreferenceEvent event) {
        // setChecked does not call onPreferenceChange, so no settings event is posted and the icon
        // cache is cleared here instead.
        showPersonalEventsIcon.setChecked(false);
        CalendarSettings.resetEventIconSetting();
    }
}
