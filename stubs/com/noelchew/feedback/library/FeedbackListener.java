// Stand-in for the maker's library interface com.noelchew.feedback.library.FeedbackListener, written from its callers.
package com.noelchew.feedback.library;

public interface FeedbackListener {
    void onFeedbackAnonymouslySuccess();

    void onFeedbackNonAnonymouslySuccess(String email);

    void onFeedbackAnonymouslyError(String message);

    void onFeedbackViaPhoneEmailClient();

    void onError(String message);
}
