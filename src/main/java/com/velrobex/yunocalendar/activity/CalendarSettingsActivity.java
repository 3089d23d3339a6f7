/*
 * Hosts the calendar settings preference fragment, applies any stored preferred locale, and turns
 * preference-change events into analytics. Between onStart and onStop the activity is registered
 * on the default EventBus. While registered, each CalendarSettingsEvent is tracked, and five of
 * the setting keys are also stored as user properties. A FinishActivityEvent that names this class
 * closes the screen. The static helper asks for calendar permission and answers by posting either
 * ShowCalendarEvents or UncheckShowPersonalEventsIconPreferenceEvent on the same bus, and
 * permission results reach the shared PermissionHelper through onRequestPermissionsResult.
 */
package com.velrobex.yunocalendar.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.noelchew.permissions.PermissionUtils;
import com.permissions.helper.PermissionHelper;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.eventbus.CalendarSettingsEvent;
import com.velrobex.yunocalendar.eventbus.FinishActivityEvent;
import com.velrobex.yunocalendar.eventbus.ShowCalendarEvents;
import com.velrobex.yunocalendar.eventbus.UncheckShowPersonalEventsIconPreferenceEvent;
import com.velrobex.yunocalendar.fragment.CalendarSettingsFragment;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.util.Analytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CalendarSettingsActivity extends AppCompatActivity {

    /**
     * Set to true once a change arrives for any key other than the three display-only ones checked
     * in onEvent; nothing in this class sets it back to false.
     */
    boolean settingsChanged = false;

    /**
     * Built in onCreate with a loading title and message; if it is showing when a matching
     * FinishActivityEvent arrives, it is dismissed before finishing.
     */
    ProgressDialog progressDialog;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is a shared singleton, so it is pointed at this activity here and again in
        // onResume; permission requests then use this screen even after another activity has taken
        // the helper over.
        PermissionHelper.getInstance().setActivity(this);
        context = this;

        // Override locale
        if (!TextUtils.isEmpty(LanguagePrefs.getPreferredLanguage(context))) {
            // Rewrites the base resources' locale before the fragment and title strings load, so
            // they resolve in the preferred language; when no preference is stored, the system
            // locale stays.
            Resources resource = getBaseContext().getResources();
            DisplayMetrics dm = resource.getDisplayMetrics();
            android.content.res.Configuration config = resource.getConfiguration();
            config.locale = LanguagePrefs.getLocale(context);
            resource.updateConfiguration(config, dm);
        }

        Analytics.trackScreenView(context, "Calendar Settings Screen");

        // Display the fragment as the main content.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new CalendarSettingsFragment())
                .commit();

        // Assumes the theme supplies an action bar, because getSupportActionBar returns null
        // otherwise.
        getSupportActionBar().setTitle(R.string.calendar_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(R.string.loading);
        progressDialog.setMessage(getString(R.string.please_wait));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the action bar behaves the same as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if an object registers twice, so the guard keeps repeated onStart calls
        // harmless.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PermissionHelper.getInstance().setActivity(this);
    }

    @Override
    protected void onStop() {
        // Pairs with the registration in onStart, so events posted while this screen is stopped
        // are not delivered to it.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so the shared PermissionHelper can finish any request it started
        // for this activity.
        PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe
    public void onEvent(CalendarSettingsEvent calendarSettingsEvent){
        // Keys are matched with contains on the category. For example, a first-day-of-week change
        // sets settingsChanged, but toggling show-current-month-on-start does not.
        if(!(calendarSettingsEvent.getCategory().contains(getString(R.string.key_pref_calendar_show_current_month_on_start)) ||
                calendarSettingsEvent.getCategory().contains(getString(R.string.key_pref_calendar_show_tongsheng_in_calendar_cell_dialog)) ||
                calendarSettingsEvent.getCategory().contains(getString(R.string.key_pref_calendar_show_personal_events_icon)))){
            // Mark settings as changed unless the change is one of the three preferences above
            settingsChanged = true;
        }
        // Every event is tracked first. Then the else-if chain below stops at the first key
        // contained in the category and stores the event string as that user property; any other
        // category sets no property.
        Analytics.trackEvent(this, calendarSettingsEvent.getCategory(), calendarSettingsEvent.getEvent());
        // Analyze and log the prefs
        if(calendarSettingsEvent.getCategory().contains(getString(R.string.key_pref_calendar_show_tongsheng_in_calendar_cell_dialog))){
            Analytics.setUserProperty(context, "display_tongsheng_yi_ji", calendarSettingsEvent.getEvent());
        } else if(calendarSettingsEvent.getCategory().contains(context.getString(R.string.key_pref_calendar_first_day_of_week))){
            Analytics.setUserProperty(context, "calendarFirstDayOfWeek", calendarSettingsEvent.getEvent());
        } else if(calendarSettingsEvent.getCategory().contains(context.getString(R.string.key_pref_calendar_layout_orientation))){
            Analytics.setUserProperty(context, "calendarLayout", calendarSettingsEvent.getEvent());
        } else if(calendarSettingsEvent.getCategory().contains(context.getString(R.string.key_pref_calendar_show_personal_events_icon))){
            Analytics.setUserProperty(context, "calendarShowEventIcon", calendarSettingsEvent.getEvent());
        } else if(calendarSettingsEvent.getCategory().contains(context.getString(R.string.key_pref_calendar_show_current_month_on_start))){
            Analytics.setUserProperty(context, "calendarShowMonthOnStart", calendarSettingsEvent.getEvent());
        }
    }

    /**
     * Static so that any Context can call it. The result is posted on the bus, not handled here,
     * because this class subscribes to neither of the two event types.
     */
    public static void showCalendarEventsDialog(Context context){
        PermissionUtils.requestCalendarPermission(context, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                EventBus.getDefault().post(new ShowCalendarEvents());
            }

            @Override
            public void onDenied() {
                EventBus.getDefault().post(new UncheckShowPersonalEventsIconPreferenceEvent());
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe
    public void onEvent(FinishActivityEvent finishActvityEvent){
        // Compares fully qualified class names with case ignored, so finish events meant for other
        // activities are ignored.
        if(finishActvityEvent.getActivityName().equalsIgnoreCase(CalendarSettingsActivity.class.getName())){
            // The dialog is dismissed before finish() so that its window does not outlive the
            // activity.
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            finish();
        }
    }
}
