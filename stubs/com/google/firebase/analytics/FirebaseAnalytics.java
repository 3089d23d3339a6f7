// Stand-in for Firebase Analytics: events and user properties go to the app's log only.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import logging.Logger;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) { return INSTANCE; }
    public void logEvent(String name, Bundle params) { Logger.debug("FirebaseAnalytics event %s %s", name, params); }
    public void setUserProperty(String name, String value) { Logger.debug("FirebaseAnalytics user property %s=%s", name, value); }
}
