package com.velrobex.yunocalendar.revamp.binding.scheduler;

import io.reactivex.k;

/**
 * Abstracts scheduler choice, so another implementation can supply both schedulers.
 */
public interface SchedulerProvider {

    k subscribeScheduler();

    k observeScheduler();
}
