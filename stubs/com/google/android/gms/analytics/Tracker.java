// Stand-in for the Google Analytics Tracker: hits go to the app's log only.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;
import logging.Logger;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    public void enableExceptionReporting(boolean enable) {}
    public void enableAutoActivityTracking(boolean enable) {}
    public void setScreenName(String screenName) { fields.put("&cd", screenName); }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<>(fields);
        all.putAll(hit);
        Logger.debug("GA hit %s", all);
    }
}
