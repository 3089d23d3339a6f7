/*
 * Supplies RxJava schedulers so that work subscribes on the shared I/O pool and results are
 * observed on Android's main thread.
 */
package com.velrobex.yunocalendar.revamp.binding.scheduler;

import io.reactivex.Scheduler;

public class AppSchedulerProvider implements SchedulerProvider {
    @Override
    public Scheduler subscribeScheduler() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    @Override
    public Scheduler observeScheduler() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

}
