// Stand-in for the maker's library class com.noelchew.rating.util.RatingConfig, written from its callers.
package com.noelchew.rating.util;

public class RatingConfig {
    final int daysUntilPrompt;
    final int launchesUntilPrompt;
    final int minStarsForStore;
    final RatingCallback callback;

    public RatingConfig(int daysUntilPrompt, int launchesUntilPrompt, int minStarsForStore, RatingCallback callback) {
        this.daysUntilPrompt = daysUntilPrompt;
        this.launchesUntilPrompt = launchesUntilPrompt;
        this.minStarsForStore = minStarsForStore;
        this.callback = callback;
    }
}
