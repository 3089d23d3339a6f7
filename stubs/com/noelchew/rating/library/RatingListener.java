// Stand-in for the maker's library interface com.noelchew.rating.library.RatingListener, written from its callers.
package com.noelchew.rating.library;

public interface RatingListener {
    void onOpenMarket(int rating);

    void onNoClicked();

    void onCancelClicked();

    void onShowFeedbackDialog(int rating);
}
