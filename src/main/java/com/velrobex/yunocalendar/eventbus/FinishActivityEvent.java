/*
 * Immutable message holding a single activity name, fixed at construction and returned unchanged.
 */
package com.velrobex.yunocalendar.eventbus;

public class FinishActivityEvent {
    private final String activityName;

    public FinishActivityEvent(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityName() {
        return activityName;
    }
}
