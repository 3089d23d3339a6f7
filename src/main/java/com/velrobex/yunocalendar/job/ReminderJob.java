/*
 * Runs the reminder check as a background job. Each run re-registers the hourly periodic job and
 * decides whether to proceed. If it proceeds, it switches resources to the preferred locale, posts
 * festival and lunar-date notifications for each enabled day offset from 0 to 30, posts a birthday
 * notification when today matches the stored birthday, and sets an exact AlarmManager wake-up for
 * the next check. Runs come from the periodic schedule or from the one-off requests built by
 * scheduleFcmJob and scheduleAlarmManagerJob; a "source" extra marks the one-off runs, and their
 * notification titles are prefixed with the app name. The context field is set at the start of
 * each run and read by every private helper.
 */
package com.velrobex.yunocalendar.job;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialCommunityIcons;
import com.noelchew.utils.image.ImageUtils;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.birthday.BirthdayStore;
import com.velrobex.yunocalendar.helpers.FestDayFilterHolder;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.helpers.ReminderScheduler;
import com.velrobex.yunocalendar.receiver.CheckReminderAlarmReceiver;
import com.velrobex.yunocalendar.reminder.ReminderUtils;
import com.velrobex.yunocalendar.util.FestivalLabels;
import com.velrobex.yunocalendar.notification.NotificationHelper;
import logging.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ReminderJob extends Job {

    /**
     * Shared by every JobRequest built here and matched by ReminderJobCreator; with
     * setUpdateCurrent it also decides which periodic request gets replaced.
     */
    public static final String TAG = "CheckReminderJobTag";

    /**
     * Assigned from getContext() in onRunJob before any helper runs, and every helper reads it.
     */
    Context context;

    @Override
    protected Result onRunJob(Params params) {
        Logger.debug("onRunJob");

        // Only a "test" source, compared case-insensitively, forces the run past the
        // shouldRunReminder gate; "fcm", "alarmManager" or any other value leaves runNow false.
        boolean runNow = false;
        boolean hasSource = false;

        if (params.getExtras().containsKey("source")) {
            // Any "source" key, even with an empty value, sets hasSource, which prefixes
            // notification titles with the app name; periodic runs carry no extras and get plain
            // titles.
            hasSource = true;
            String source = params.getExtras().getString("source", "");
            if (!TextUtils.isEmpty(source) && source.equalsIgnoreCase("test")) { // Test
                runNow = true;
            }
            else if (!TextUtils.isEmpty(source) && source.equalsIgnoreCase("fcm")){ // From FCM
                runNow = false;
            }else{
                runNow = false;
            }
        }

        // Re-registered on every run before the gate below, so the hourly schedule stays in place
        // even when this run returns early; setUpdateCurrent replaces the existing request instead
        // of adding another.
        schedulePeriodicJob();
        context = getContext();

        // Unless a test source forced it, ReminderScheduler decides whether this run does any
        // work; a skipped run still reports SUCCESS and sets no alarm.
        if (!runNow && !ReminderScheduler.shouldRunReminder(context)) {
            return Result.SUCCESS;
        }
        // The run is marked before any notification is built, so the mark is recorded even if a
        // later step throws.
        ReminderScheduler.markRunNow(context);

        //set locale
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = LanguagePrefs.getLocale(context);
        configuration.locale = locale;
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());

        if (ReminderUtils.isReminderOn(context)) {
            // Offsets 0 to 30 days ahead are checked in order, and each enabled one is sent;
            // offsets 0 and 1 get the today and tomorrow wording.
            for (int i = 0; i < 31; i++) {
                if (ReminderUtils.isReminderOnDay(context, i)) {
                    sendReminders(i, hasSource);
                }
            }
        }
        // The birthday check runs whether or not reminders are switched on.
        showBirthdayNotification(hasSource);

        scheduleAlarm();

        return Result.SUCCESS;

    }


    /**
     * Replaces any pending check alarm with one for the next slot; cancel and set use the same
     * receiver intent and request code, and FLAG_UPDATE_CURRENT keeps a single PendingIntent. At
     * 14:30 the next run is tomorrow 06:00:05, at 07:20 it is 08:00:05, at 06:40 it is 07:00:05,
     * and at 03:00 it is 06:00:05 the same day.
     */
    private void scheduleAlarm() {
        Intent intent = new Intent(context, CheckReminderAlarmReceiver.class);
        final PendingIntent pIntent = PendingIntent.getBroadcast(context, 123451, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pIntent);

        Calendar calendarNow = Calendar.getInstance();
        Calendar runTime = Calendar.getInstance();

        // Hours 8 to 23 roll to the next day at 6; the remaining branches cover hour 7, hour 6 and
        // hours 0 to 5 of the same day.
        if (calendarNow.get(Calendar.HOUR_OF_DAY) > 7) {
            runTime.add(Calendar.DAY_OF_YEAR, 1);
            runTime.set(Calendar.HOUR_OF_DAY, 6);
            runTime.set(Calendar.MINUTE, 0);
            runTime.set(Calendar.SECOND, 5);

        } else if (calendarNow.get(Calendar.HOUR_OF_DAY) > 6) {
            runTime.set(Calendar.HOUR_OF_DAY, 8);
            runTime.set(Calendar.MINUTE, 0);
            runTime.set(Calendar.SECOND, 5);

        } else if (calendarNow.get(Calendar.HOUR_OF_DAY) == 6) {
            runTime.set(Calendar.HOUR_OF_DAY, 7);
            runTime.set(Calendar.MINUTE, 0);
            runTime.set(Calendar.SECOND, 5);
        } else {
            runTime.set(Calendar.HOUR_OF_DAY, 6);
            runTime.set(Calendar.MINUTE, 0);
            runTime.set(Calendar.SECOND, 5);
        }

        // API 23 and up uses setExactAndAllowWhileIdle so the alarm can fire in Doze; 19 to 22 use
        // setExact because plain set is inexact from API 19.
        if (Build.VERSION.SDK_INT >= 23) {
            alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, runTime.getTimeInMillis(), pIntent);
        } else if (Build.VERSION.SDK_INT >= 19) {
            alarm.setExact(AlarmManager.RTC_WAKEUP, runTime.getTimeInMillis(), pIntent);
        } else {
            alarm.set(AlarmManager.RTC_WAKEUP, runTime.getTimeInMillis(), pIntent);
        }
    }


    /**
     * Compares only the month and day of the stored birthday with now, ignoring the year, and
     * shows nothing when no birthday is stored; the notification id is the birthday timestamp cast
     * to int.
     */
    private void showBirthdayNotification(boolean hasSource) {

        Date birthdayDate = BirthdayStore.getBirthday(context);
        if (birthdayDate != null) {
            Calendar now = Calendar.getInstance();
            Calendar birthdayCalendar = Calendar.getInstance();
            birthdayCalendar.setTime(birthdayDate);
            if (birthdayCalendar.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                    birthdayCalendar.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
                NotificationHelper notificationHelper = new NotificationHelper(context);
                IconDrawable iconDrawable = new IconDrawable(context, MaterialCommunityIcons.mdi_cake_variant)
                        .sizeDp(36).colorRes(R.color.colorPrimary);
                Bitmap largeIcon = ImageUtils.drawableToBitmap(iconDrawable);

                // As with reminders, a run started with a source gets the app name in front of the
                // title.
                if(hasSource){
                    notificationHelper.showPushNotification(context.getString(com.noelchew.sparkpostutil.library.R.string.app_name) + ": "
                            + context.getString(R.string.notification_birthday_title), context.getString(R.string.notification_birthday_message), "","", largeIcon, (int) birthdayDate.getTime());
                }else {
                    notificationHelper.showPushNotification(context.getString(R.string.notification_birthday_title), context.getString(R.string.notification_birthday_message), "","", largeIcon, (int) birthdayDate.getTime());
                }
            }
        }
    }

    /**
     * blockingSubscribe holds the job thread until every cell for this offset is handled, so all
     * notifications are posted before onRunJob returns; the source itself is subscribed on the io
     * scheduler. An error ends this offset's stream and goes to handleError instead of failing the
     * job, and the caller's loop moves on to the next offset.
     */
    private void sendReminders(int daysDiff, boolean hasSource) {
        ReminderUtils.getCalCellsAfterDays(context, daysDiff)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .blockingSubscribe(cell -> {
                            addCellNotifications(hasSource, daysDiff, cell);
                        },
                        throwable -> handleError(throwable));
    }

    /**
     * Posts one notification for each qualifying festival in the cell, then one for lunar day 1 or
     * 15. Each is passed the cell's date string and a per-item hash from ReminderUtils.
     */
    private void addCellNotifications(boolean hasSource, int daysDiff, CalCell cell) {
        ArrayList<FestDay> logicFestDays = FestDayFilterHolder.filterFestDays(cell.getFestDays(), context);

        // Zero-pads month and day to two digits, so month 3 and day 7 become "03" and "07" after
        // the year, giving a fixed-width string.
        String monthStr = String.valueOf(cell.getMonth());
        if (monthStr.length() < 2) monthStr = "0" + monthStr;
        String dayStr = String.valueOf(cell.getDay());
        if (dayStr.length() < 2) dayStr = "0" + dayStr;

        String calCellHash = String.valueOf(cell.getYear()) + monthStr + dayStr;
        String lan = LanguagePrefs.getPreferredLanguage(context);
        int iconId;

        for (int j = 0; j < logicFestDays.size(); j++) {
            // Because this is an else-if chain, a public holiday with the holiday switch off falls
            // through to the culture checks and can still notify under its culture's switch. A
            // festival whose culture is not 2, 3, 4 or 5 notifies only as a public holiday with
            // the holiday switch on.
            if(logicFestDays.get(j).isPublicHoliday() && ReminderUtils.isHolidayReminderOn(context)) {
                // getIdentifier returns 0 when no drawable has that name, so a missing image gives
                // icon id 0, the same value lunar reminders pass.
                iconId = context.getResources().getIdentifier(logicFestDays.get(j).getImageName(), "drawable", context.getPackageName());
                if(hasSource) {
                    showReminderWithTitle(daysDiff, context.getString(com.noelchew.sparkpostutil.library.R.string.app_name) + ": "
                            + FestivalLabels.getFestivalTitle(lan, logicFestDays.get(j)), FestivalLabels.getFestivalTitle(lan, logicFestDays.get(j)), iconId, calCellHash, ReminderUtils.getFestDayHash(logicFestDays.get(j)));
                }else {
                    showReminder(daysDiff, FestivalLabels.getFestivalTitle(lan, logicFestDays.get(j)), iconId, calCellHash, ReminderUtils.getFestDayHash(logicFestDays.get(j)));
                }
            }else if (logicFestDays.get(j).getCulture() == 3) {
                if (ReminderUtils.isBuddhistTaoistReminderOn(context)) {
                    iconId = context.getResources().getIdentifier(logicFestDays.get(j).getImageName(), "drawable", context.getPackageName());
                    if(hasSource) {
                        showReminderWithTitle(daysDiff, context.getString(com.noelchew.sparkpostutil.library.R.string.app_name) + ": "
                                + FestivalLabels.getFestivalTitle(lan, logicFestDays.get(j)), FestivalLabels.getFestivalTitle(lan, logicFestDays.get(j)), iconId, calCellHash, ReminderUtils.getFestDayHash(logicFestDays.get(j)));
                    }else {
                        showReminder(daysDiff, FestivalLabels.getFestivalTitle(lan, logicFestDays.get(j)), iconId, calCellHash, ReminderUtils.getFestDayHash(logicFestDays.get(j)));
                    }
                }
            }else if (logicFestDays.get(j).getCulture() == 4) {
                if (ReminderUtils.isMuslimReminderOn(context)) {
                    iconId = context.getResources().getIdentifier(logicFestDays.get(j).getImageName(), "drawable", context.getPackageName());
                    if(hasSource) {
                        showReminderWithTitle(daysDiff, context.getString(com.noelchew.sparkpostutil.library.R.string.app_name) + ": "
                                + FestivalLabels.getFestivalTitle(lan, logicFestDays.get(j)), FestivalLabels.getFestivalTitle(lan, logicFestDays.get(j)), iconId, calCellHash, ReminderUtils.getFestDayHash(logicFestDays.get(j)));
                    }else {
                        showReminder(daysDiff, FestivalLabels.getFestivalTitle(lan, logicFestDays.get(j)), iconId, calCellHash, ReminderUtils.getFestDayHash(logicFestDays.get(j)));
                    }
                }
            }else if (logicFestDays.get(j).getCulture() == 5) {
                if (ReminderUtils.isHinduReminderOn(context)) {
                    iconId = context.getResources().getIdentifier(logicFestDays.get(j).getImageName(), "drawable", context.getPackageName());
                    if(hasSource) {
                        showReminderWithTitle(daysDiff, context.getString(com.noelchew.sparkpostutil.library.R.string.app_name) + ": "
                                + FestivalLabels.getFestivalTitle(lan, logicFestDays.get(j)), FestivalLabels.getFestivalTitle(lan, logicFestDays.get(j)), iconId, calCellHash, ReminderUtils.getFestDayHash(logicFestDays.get(j)));
                    }else {
                        showReminder(daysDiff, FestivalLabels.getFestivalTitle(lan, logicFestDays.get(j)), iconId, calCellHash, ReminderUtils.getFestDayHash(logicFestDays.get(j)));
                    }
                }
            }else if (logicFestDays.get(j).getCulture() == 2) {
                if (ReminderUtils.isChristianReminderOn(context)) {
                    iconId = context.getResources().getIdentifier(logicFestDays.get(j).getImageName(), "drawable", context.getPackageName());
                    if(hasSource) {
                        showReminderWithTitle(daysDiff, context.getString(com.noelchew.sparkpostutil.library.R.string.app_name) + ": "
                                + FestivalLabels.getFestivalTitle(lan, logicFestDays.get(j)), FestivalLabels.getFestivalTitle(lan, logicFestDays.get(j)), iconId, calCellHash, ReminderUtils.getFestDayHash(logicFestDays.get(j)));
                    }else {
                        showReminder(daysDiff, FestivalLabels.getFestivalTitle(lan, logicFestDays.get(j)), iconId, calCellHash, ReminderUtils.getFestDayHash(logicFestDays.get(j)));
                    }
                }
            }

        }

        // A null lunar date is skipped; only lunar days 1 and 15 qualify, under their own switch,
        // and they pass icon 0.
        if (cell.getChineseLunarDate() != null
                && (cell.getChineseLunarDate().getIntLunarDayOfMonth() == 1
                || cell.getChineseLunarDate().getIntLunarDayOfMonth() == 15)) {
            if (ReminderUtils.isChineseFirstNFifteenReminderOn(context)) {
                if(hasSource) {
                    showReminderWithTitle(daysDiff, context.getString(com.noelchew.sparkpostutil.library.R.string.app_name) + ": "
                            + cell.getChineseLunarDate().getDisplayText(), cell.getChineseLunarDate().getDisplayText(), 0, calCellHash, ReminderUtils.getLunarDateHash(cell.getChineseLunarDate()));
                }else {
                    showReminder(daysDiff, cell.getChineseLunarDate().getDisplayText(), 0, calCellHash, ReminderUtils.getLunarDateHash(cell.getChineseLunarDate()));
                }
            }
        }
    }


    /**
     * Logs the error to Crashlytics and the logger, then returns normally, so the failure never
     * reaches the job result.
     */
    private static void handleError(Throwable throwable) {
        Crashlytics.logException(throwable);
        Logger.error(throwable);
    }

    /**
     * Chooses the message by offset: 0 uses the today string, 1 the tomorrow string, and any other
     * value the count string with daysDiff first. For example, 5 gives the count form with 5 and
     * the festival title. The festival title also serves as the notification title.
     */
    private void showReminder(int daysDiff, String festivalTitle, int iconId, String calCellHash, int notificationHash) {
        if (daysDiff == 0) {
            String message = context.getString(R.string.reminder_notification_message_today, festivalTitle);
            postNotification(festivalTitle, message, iconId, calCellHash, notificationHash);
        } else if (daysDiff == 1) {
            String message = context.getString(R.string.reminder_notification_message_tomorrow, festivalTitle);
            postNotification(festivalTitle, message, iconId, calCellHash, notificationHash);
        } else {
            String message = context.getString(R.string.reminder_notification_message_x_day_more, daysDiff, festivalTitle);
            postNotification(festivalTitle, message, iconId, calCellHash, notificationHash);
        }
    }

    /**
     * Same message choice as showReminder, but the notification title is the separate title
     * argument (the app name plus the festival title), while the message keeps the bare festival
     * title.
     */
    private void showReminderWithTitle(int daysDiff, String title, String festivalTitle, int iconId, String calCellHash, int notificationHash) {
        if (daysDiff == 0) {
            String message = context.getString(R.string.reminder_notification_message_today, festivalTitle);
            postNotification(title, message, iconId, calCellHash, notificationHash);
        } else if (daysDiff == 1) {
            String message = context.getString(R.string.reminder_notification_message_tomorrow, festivalTitle);
            postNotification(title, message, iconId, calCellHash, notificationHash);
        } else {
            String message = context.getString(R.string.reminder_notification_message_x_day_more, daysDiff, festivalTitle);
            postNotification(title, message, iconId, calCellHash, notificationHash);
        }

    }

    /**
     * A new NotificationHelper is created for each notification, and both hashes are passed
     * through unchanged.
     */
    private void postNotification(String title, String message, int iconId, String calCellHash, int notificationHash) {
        NotificationHelper notificationHelper = new NotificationHelper(context);
        notificationHelper.showReminderNotification(title, message, iconId, calCellHash, notificationHash);
    }

    /**
     * A 60-minute period with a 5-minute flex window and no extras, so periodic runs have
     * hasSource false.
     */
    public static void schedulePeriodicJob() {
        new JobRequest.Builder(TAG)
                .setPeriodic(TimeUnit.MINUTES.toMillis(60), TimeUnit.MINUTES.toMillis(5))
                .setUpdateCurrent(true)
                .build()
                .schedule();

    }

    /**
     * A one-off immediate run with source "fcm" gets prefixed titles but, not being "test", still
     * has to pass the shouldRunReminder gate.
     */
    public static void scheduleFcmJob() {
        PersistableBundleCompat bundle = new PersistableBundleCompat();
        bundle.putString("source", "fcm");
        new JobRequest.Builder(TAG)
                .startNow()
                .setExtras(bundle)
                .build()
                .schedule();
    }

    /**
     * Same as scheduleFcmJob except that the source is "alarmManager".
     */
    public static void scheduleAlarmManagerJob() {
        PersistableBundleCompat bundle = new PersistableBundleCompat();
        bundle.putString("source", "alarmManager");

        new JobRequest.Builder(TAG)
                .startNow()
                .setExtras(bundle)
                .build()
                .schedule();
    }


}
