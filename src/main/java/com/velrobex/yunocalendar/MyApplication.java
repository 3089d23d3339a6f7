/*
 * Performs process-wide setup and hands out the shared analytics tracker. attachBaseContext
 * installs MultiDex first. onCreate then starts crash reporting and runs Dagger injection, which
 * fills androidInjector and viewPump, before the steps that use them. After that it initializes
 * the icon fonts, time zone data, ads, preference defaults, the job scheduler and the notes
 * database. Activities get their dependencies through activityInjector, and getTracker creates the
 * analytics tracker on first use.
 */
package com.velrobex.yunocalendar;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.MaterialCommunityModule;
import com.joanzapata.iconify.fonts.MaterialModule;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.job.ReminderJobCreator;
import com.velrobex.yunocalendar.model.CalendarNotes;
import com.velrobex.yunocalendar.revamp.binding.BindingUtils;
import com.velrobex.yunocalendar.revamp.di.DaggerApplicationComponent;

import javax.inject.Inject;

import dagger.android.DispatchingAndroidInjector;

import io.github.inflationx.viewpump.ViewPump;

public class MyApplication extends Application implements dagger.android.HasActivityInjector {

    /**
     * Both fields stay null until inject runs in onCreate. ViewPump.init and activityInjector
     * depend on them being filled.
     */
    @Inject DispatchingAndroidInjector<Activity> androidInjector;
    @Inject ViewPump viewPump;

    @Override
    public dagger.android.AndroidInjector<Activity> activityInjector() {
        // dagger.android calls this to inject activities. It returns the dispatcher that was
        // injected in onCreate.
        return getAndroidInjector();
    }

    public DispatchingAndroidInjector<Activity> getAndroidInjector() {
        return androidInjector;
    }

    private Tracker tracker;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex is installed at this earliest hook so that classes in secondary dex files can
        // be loaded before onCreate runs.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //Fabric
        io.fabric.sdk.android.Fabric.with(this, new Answers(), new Crashlytics());

        //Dagger
        DaggerApplicationComponent.builder()
                .application(this)
                .build()
                .inject(this);

        // Binding Utils init
        BindingUtils.init();

        //Viewpump
        ViewPump.init(viewPump);

        // Registers both Material icon font sets so Iconify can resolve their icon keys in text.
        Iconify.with(new MaterialCommunityModule()).with(new MaterialModule());
        net.danlew.android.joda.JodaTimeAndroid.init(this);

        //Admob
        com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        // A volume of 0 mutes ad audio across the app.
        com.google.android.gms.ads.MobileAds.setAppVolume(0f);

        // Defaults never overwrite values the user has already changed. The second file uses
        // readAgain true because the first call sets the shared "defaults already set" flag.
        PreferenceManager.setDefaultValues(this, R.xml.reminder_preference, false);
        PreferenceManager.setDefaultValues(this, R.xml.calendar_ui_preference, true);
        // Registering the creator lets JobManager build reminder job instances when scheduled jobs
        // run, including ones persisted from earlier runs.
        com.evernote.android.job.JobManager.create(this).addJobCreator(new ReminderJobCreator());

        com.noelchew.utils.db.DatabaseHelper.init(getApplicationContext(), 1, new CalendarNotes());
    }

    /**
     * Gets the default tracker for this {@link Application}.
     * @return tracker
     */
    synchronized public Tracker getTracker() {
        // The method is synchronized, so concurrent first calls still create only one tracker.
        // Later calls return the same instance.
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance((Context) this);
            // Settings come from the global_tracker XML. Exception reporting and automatic
            // activity screen tracking are then enabled on top of them.
            tracker = analytics.newTracker(R.xml.global_tracker);
            tracker.enableExceptionReporting(true);
            tracker.enableAutoActivityTracking(true);

        }
        return tracker;
    }
}
