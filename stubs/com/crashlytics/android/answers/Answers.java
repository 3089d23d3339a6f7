// Stand-in for Fabric Answers: events go to the app's log only.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;
import logging.Logger;

public class Answers extends Kit {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() { return INSTANCE; }
    public void logContentView(ContentViewEvent event) { Logger.debug("Answers content view %s", event.attributes); }
    public void logCustom(CustomEvent event) { Logger.debug("Answers event %s %s", event.name, event.attributes); }
}
