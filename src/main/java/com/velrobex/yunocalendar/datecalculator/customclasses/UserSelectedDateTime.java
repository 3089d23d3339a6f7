package com.velrobex.yunocalendar.datecalculator.customclasses;

import com.google.gson.Gson;

/**
 * One side of the duration input as stored by DurationInputStorage: the instant and whether its
 * time of day counts.
 */
public class UserSelectedDateTime {
    private long timeInMilliseconds;
    private boolean timeIncluded;

    public UserSelectedDateTime(long timeInMilliseconds, boolean timeIncluded) {
        this.timeInMilliseconds = timeInMilliseconds;
        this.timeIncluded = timeIncluded;
    }

    public long getTimeInMilliseconds() {
        return timeInMilliseconds;
    }

    public boolean isTimeIncluded() {
        return timeIncluded;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static UserSelectedDateTime fromJson(String json) {
        return new Gson().fromJson(json, UserSelectedDateTime.class);
    }
}
