// Stand-in for the maker's library class com.noelchew.rating.library.RatingOptions, written from its callers.
package com.noelchew.rating.library;

public class RatingOptions {
    final int minStarsForStore;
    final RatingListener listener;

    /** The prompt timing (days since first launch, launches) is the caller's; the dialog uses the star threshold. */
    public RatingOptions(int daysUntilPrompt, int launchesUntilPrompt, int minStarsForStore, RatingListener listener) {
        this.minStarsForStore = minStarsForStore;
        this.listener = listener;
    }
}
