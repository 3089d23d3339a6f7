/*
 * Hosts the reminder settings preference fragment under the stored preferred locale and reports
 * reminder preference changes to analytics. Between onStart and onStop it listens on the default
 * EventBus for ReminderSettingsEvent. Every event is tracked, and the first reminder key found in
 * the category decides which user property gets the event string. For the days-to-remind key, a
 * delayed task reads the reminder state back through ReminderUtils and sets one property for each
 * configured day value.
 */
package com.velrobex.yunocalendar.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.eventbus.ReminderSettingsEvent;
import com.velrobex.yunocalendar.fragment.ReminderSettingsFragment;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.reminder.ReminderUtils;
import com.velrobex.yunocalendar.util.Analytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReminderSettingsActivity extends AppCompatActivity {

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Override locale
        if (!TextUtils.isEmpty(LanguagePrefs.getPreferredLanguage(context))) {
            // Updates the base resources' locale before the fragment loads, so its strings resolve
            // in the preferred language; nothing changes when no preference is stored.
            Resources resource = getBaseContext().getResources();
            DisplayMetrics dm = resource.getDisplayMetrics();
            android.content.res.Configuration config = resource.getConfiguration();
            config.locale = LanguagePrefs.getLocale(context);
            resource.updateConfiguration(config, dm);
        }
        Analytics.trackScreenView(context, "Reminder Settings Screen");

        // Display the fragment as the main content.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ReminderSettingsFragment())
                .commit();

        // Needs an action bar from the theme, because getSupportActionBar returns null otherwise.
        getSupportActionBar().setTitle(R.string.reminder_settings_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guards against the exception EventBus throws on a second registration.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        // Undoes the onStart registration, so events are not delivered while the screen is
        // stopped.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Subscribe
    public void onEvent(ReminderSettingsEvent reminderSettingsEvent){
        // Tracked for every category, including ones that set no user property.
        Analytics.trackEvent(this, reminderSettingsEvent.getCategory(), reminderSettingsEvent.getEvent());
        // Keys are matched with contains and the first match wins, so the order of this chain
        // decides which property a category sets when it contains more than one key.
        if(reminderSettingsEvent.getCategory().contains(context.getString(R.string.key_pref_reminder_buddhist_taoist_festivals))){
            Analytics.setUserProperty(context, "remindChineseFestivals", reminderSettingsEvent.getEvent());
        } else if(reminderSettingsEvent.getCategory().contains(context.getString(R.string.key_pref_reminder_chinese_first_n_fifteen))){
            Analytics.setUserProperty(context, "remindChinese1st_15th", reminderSettingsEvent.getEvent());
        } else if(reminderSettingsEvent.getCategory().contains(context.getString(R.string.key_pref_reminder_christian_festivals))){
            Analytics.setUserProperty(context, "remindChristianFestival", reminderSettingsEvent.getEvent());
        } else if(reminderSettingsEvent.getCategory().contains(context.getString(R.string.key_pref_reminder_hindu_festivals))){
            Analytics.setUserProperty(context, "remindHinduFestival", reminderSettingsEvent.getEvent());
        } else if(reminderSettingsEvent.getCategory().contains(context.getString(R.string.key_pref_reminder_muslim_festivals))){
            Analytics.setUserProperty(context, "remindMuslimFestival", reminderSettingsEvent.getEvent());
        } else if(reminderSettingsEvent.getCategory().contains(context.getString(R.string.key_pref_reminder_regions_of_interest))){
            /// Don't set this property
        } else if(reminderSettingsEvent.getCategory().contains(context.getString(R.string.key_pref_reminder_holidays))){
            // A regions-of-interest event stops at the empty branch above, so it sets no property
            // and never reaches this check.
            Analytics.setUserProperty(context, "reminderHolidays", reminderSettingsEvent.getEvent());
        } else if(reminderSettingsEvent.getCategory().contains(context.getString(R.string.key_pref_reminder_days_to_remind))){
            // Does not use the event string. About 100 ms later, on the Looper of the thread that
            // delivered the event, it reads whether a reminder is set for each day value.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String[] arrayItems = context.getResources().getStringArray(R.array.pref_reminder_array_days_to_remind_values);
                    for(int i=0; i<arrayItems.length; i++){
                        // Each value v in the array gives a property "reminderDaysToRemind_v" set
                        // to "true" or "false". The values must be numeric strings, because
                        // Integer.valueOf throws otherwise.
                        Analytics.setUserProperty(context, "reminderDaysToRemind_" + arrayItems[i], String.valueOf(ReminderUtils.isReminderOnDay(context,  Integer.valueOf(arrayItems[i]))));
                    }
                }
            }, 100l);

        } else if(reminderSettingsEvent.getCategory().contains(context.getString(R.string.key_pref_reminder_on_off))){
            // The master reminder switch stores its event string as the reminderOnOff property.
            Analytics.setUserProperty(context, "reminderOnOff", reminderSettingsEvent.getEvent());
        }
    }
}
