// Stand-in for Crashlytics: caught exceptions go to the app's log instead of a crash server.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;
import logging.Logger;

public class Crashlytics extends Kit {
    public static void logException(Throwable throwable) { Logger.error(throwable); }
}
