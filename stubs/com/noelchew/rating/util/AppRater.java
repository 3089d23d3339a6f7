// Stand-in for the maker's library class com.noelchew.rating.util.AppRater, written from its callers.
package com.noelchew.rating.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.noelchew.rating.library.RatingDialog;
import com.noelchew.rating.library.RatingListener;
import com.noelchew.rating.library.RatingOptions;

/** Counts launches; once enough launches and days have passed, and the user has not rated or declined, shows the rating dialog. */
public class AppRater {
    private static final String LAUNCHES = "appRaterLaunchCount", FIRST_LAUNCH = "appRaterFirstLaunchTime", DONE = "appRaterDone";
    private final Context context;
    private final RatingConfig config;
    private final SharedPreferences prefs;

    public AppRater(Context context, RatingConfig config) {
        this.context = context;
        this.config = config;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt(LAUNCHES, prefs.getInt(LAUNCHES, 0) + 1)
                .putLong(FIRST_LAUNCH, prefs.getLong(FIRST_LAUNCH, System.currentTimeMillis())).apply();
    }

    /** Shows the rating dialog when it is due, and says whether it did. */
    public boolean shouldShowRating() {
        boolean due = !prefs.getBoolean(DONE, false) && prefs.getInt(LAUNCHES, 0) >= config.launchesUntilPrompt
                && System.currentTimeMillis() - prefs.getLong(FIRST_LAUNCH, 0L) >= config.daysUntilPrompt * 86400000L;
        if (due) {
            RatingCallback callback = config.callback;
            new RatingDialog(context, new RatingOptions(config.daysUntilPrompt, config.launchesUntilPrompt, config.minStarsForStore, new RatingListener() {
                @Override
                public void onOpenMarket(int rating) {
                    finish(true);
                    callback.onRated(rating);
                }

                @Override
                public void onNoClicked() {
                    finish(true);
                    callback.onNoClicked();
                }

                @Override
                public void onCancelClicked() {
                    finish(false);
                    callback.onCancelClicked();
                }

                @Override
                public void onShowFeedbackDialog(int rating) {
                    finish(true);
                    callback.onShowFeedbackDialog(rating);
                }
            })).show(context);
        }
        return due;
    }

    /** Rated or declined ends the prompts; cancel starts the count again. */
    private void finish(boolean done) {
        prefs.edit().putBoolean(DONE, done).putInt(LAUNCHES, 0).putLong(FIRST_LAUNCH, System.currentTimeMillis()).apply();
    }

    public static void openPlayStore(Context context) {
        RatingDialog.openStore(context);
    }
}
