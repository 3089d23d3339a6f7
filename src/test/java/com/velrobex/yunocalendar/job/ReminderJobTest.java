/*
 * Tests the reminder job by scheduling an android-job request and running it at once on the test
 * thread through JobProxy.Common, then reading the posted notifications and alarms from
 * Robolectric shadows. The Rx IO and main-thread schedulers are replaced with trampoline before
 * each test and reset after it, so the job's chains finish inside runJob. Two tests use the
 * shipped calendar data to find a day offset with a public holiday, or with a lunar first or
 * fifteenth. They store that offset as the only reminder day and check the notification text. Two
 * more tests check the alarm the job leaves and that firing it schedules the job again.
 */
package com.velrobex.yunocalendar.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.reminder.ReminderUtils;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReminderJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // With trampoline, work meant for the IO and main threads runs on the calling thread, so
        // notifications are posted before runJob reads them.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Resetting the plugins keeps the replaced scheduler handlers from leaking into other
        // tests in the same JVM.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Runs the job as android-job's PlatformAlarmService does for a job started now. */
    private List<Notification> runJob() {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putString("source", "test"); // the job's own way past its once-a-day 07:00-16:00 gate
        // startNow makes the request due at once, and schedule returns the id used below to fetch
        // it from storage.
        int id = new JobRequest.Builder(ReminderJob.TAG).startNow().setExtras(extras).build().schedule();
        JobProxy.Common common = new JobProxy.Common(app, new JobCat(getClass()), id);
        common.executeJobRequest(common.getPendingRequest(true, true), null);
        // The notification list builds up over a test, so the first test's second run can assert
        // exactly one only because its first run posted none.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void remindsOfTheShippedHolidayDaysAheadOnlyWhenRemindersAreOn() {
        // the job reads today's date: remind the number of days ahead that reaches the next shipped public holiday
        int days = -1;
        String holiday = null;
        // Scans the offsets 0 to 30 and stops at the first day with a public holiday. The title is
        // the first label of that day's first public-holiday festival.
        for (int d = 0; d < 31 && holiday == null; d++) {
            CalCell cell = ReminderUtils.getCalCellsAfterDays(app, d).blockingFirst();
            for (FestDay f : cell.getFestDays()) {
                // The null check keeps the first match when one day holds more than one public
                // holiday.
                if (f.isPublicHoliday() && holiday == null) { days = d; holiday = f.getFestLabels().get(0).getTitle(); }
            }
        }
        // assumeTrue skips the test, rather than failing it, when today's window in the shipped
        // data holds no public holiday.
        assumeTrue("no shipped public holiday within the job's 30 days", holiday != null);
        // Buddhist and Taoist reminders are turned off so only the holiday reminder can post. The
        // reminder-days set holds the single offset as a string, for example "12". commit writes
        // synchronously, so the job reads the new values.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.key_pref_reminder_holidays), true)
                .putBoolean(app.getString(R.string.key_pref_reminder_buddhist_taoist_festivals), false)
                .putStringSet(app.getString(R.string.key_pref_reminder_days_to_remind), Collections.singleton(String.valueOf(days)))
                .commit();

        ReminderUtils.setReminderOn(app, false);
        // With the master switch off, the job posts nothing even though the holiday reminder is
        // on.
        assertEquals(0, runJob().size());

        ReminderUtils.setReminderOn(app, true);
        List<Notification> posted = runJob();
        assertEquals(1, posted.size());
        assertTrue(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains(holiday));
    }

    @Test
    public void remindsOfLunarFirstAndFifteenth() {
        int days = 0;
        CalCell cell = ReminderUtils.getCalCellsAfterDays(app, 0).blockingFirst();
        // Moves forward one day at a time until the lunar day of month is 1 or 15. The loop has no
        // bound, so it depends on such a day existing in the shipped data ahead of today.
        while (cell.getChineseLunarDate().getIntLunarDayOfMonth() != 1 && cell.getChineseLunarDate().getIntLunarDayOfMonth() != 15) {
            cell = ReminderUtils.getCalCellsAfterDays(app, ++days).blockingFirst();
        }
        // Only the first-and-fifteenth reminder is left on. The master switch is not set here, so
        // the test relies on its default being on.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.key_pref_reminder_holidays), false)
                .putBoolean(app.getString(R.string.key_pref_reminder_buddhist_taoist_festivals), false)
                .putBoolean(app.getString(R.string.key_pref_reminder_chinese_first_n_fifteen), true)
                .putStringSet(app.getString(R.string.key_pref_reminder_days_to_remind), Collections.singleton(String.valueOf(days)))
                .commit();
        List<Notification> posted = runJob();
        assertEquals(1, posted.size());
        assertTrue(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains(cell.getChineseLunarDate().getDisplayText()));
    }

    @Test
    public void withNoSavedReminderDaysTheJobStillRunsToItsNextAlarm() {
        // Removing the key leaves the job with no stored reminder days.
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove(app.getString(R.string.key_pref_reminder_days_to_remind)).commit();
        ReminderUtils.setReminderOn(app, true);
        runJob();
        // The job still ends by setting exactly one alarm.
        assertEquals(1, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }

    @Test
    public void alarmSetByTheJobSchedulesItAgain() {
        runJob();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        // Firing the alarm delivers its pending intent, and idling the main looper lets the
        // receiver run.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        // A request with source "alarmManager" must now exist, which tells it apart from the
        // "test" source set in runJob. The "" default keeps the equals check safe when the key is
        // absent.
        assertTrue(JobManager.instance().getAllJobRequestsForTag(ReminderJob.TAG).stream()
                .anyMatch(r -> r.getExtras() != null && "alarmManager".equals(r.getExtras().getString("source", ""))));
    }
}
