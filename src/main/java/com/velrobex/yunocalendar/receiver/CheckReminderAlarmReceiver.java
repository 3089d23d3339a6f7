/*
 * Reacts to any broadcast it receives by having ReminderJob schedule its alarm-manager work again;
 * the context and intent are never read.
 */
package com.velrobex.yunocalendar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrobex.yunocalendar.job.ReminderJob;

public class CheckReminderAlarmReceiver extends BroadcastReceiver {

    String tag = "CheckReminderAlarmReceiver";


    @Override
    public void onReceive(Context context, Intent intent) {
        ReminderJob.scheduleAlarmManagerJob();
    }
}
