package com.velrobex.yunocalendar.revamp.binding.scheduler;

import io.reactivex.k;

/**
 * Returns fixed RxJava schedulers obtained from static accessors.
 */
public class AppSchedulerProvider implements SchedulerProvider {
    @Override
    public k subscribeScheduler() {
        return io.reactivex.g.a_2.b();
    }

    @Override
    public k observeScheduler() {
        return io.reactivex.a.b.a_2.a();
    }

}
