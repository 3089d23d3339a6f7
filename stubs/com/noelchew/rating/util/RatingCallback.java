// Stand-in for the maker's library interface com.noelchew.rating.util.RatingCallback, written from its callers.
package com.noelchew.rating.util;

public interface RatingCallback {
    void onRated(int starsCount);

    void onNoClicked();

    void onCancelClicked();

    void onShowFeedbackDialog(int starsCount);
}
