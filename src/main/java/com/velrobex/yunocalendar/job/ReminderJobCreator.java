/*
 * Returns a new ReminderJob for the reminder job tag each time it is asked; any other tag returns
 * null, so nothing is built for it.
 */
package com.velrobex.yunocalendar.job;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class ReminderJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        switch (tag) {
            case ReminderJob.TAG:
                return new ReminderJob();
            default:
                return null;
        }
    }
}
