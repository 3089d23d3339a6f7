// Stand-in for Google Analytics (play-services-analytics): hands out trackers that only log.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) { return INSTANCE; }
    public Tracker newTracker(int configResId) { return new Tracker(); }
}
