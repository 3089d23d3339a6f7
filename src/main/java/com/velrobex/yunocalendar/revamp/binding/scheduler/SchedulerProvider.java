/*
 * Defines the pair of schedulers used for subscribing and for observing results.
 */
package com.velrobex.yunocalendar.revamp.binding.scheduler;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler subscribeScheduler();

    Scheduler observeScheduler();
}
