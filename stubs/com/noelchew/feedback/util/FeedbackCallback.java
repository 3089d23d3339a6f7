// Stand-in for the maker's library interface com.noelchew.feedback.util.FeedbackCallback, written from its callers.
package com.noelchew.feedback.util;

import com.noelchew.feedback.library.FeedbackListener;

/** The same callbacks as the library's FeedbackListener. */
public interface FeedbackCallback extends FeedbackListener {
}
