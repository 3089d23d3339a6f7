// Stand-in for the maker's library class com.noelchew.feedback.util.FeedbackSender, written from its callers.
package com.noelchew.feedback.util;

import android.app.ProgressDialog;
import android.content.Context;

/** Same as the library's FeedbackSender: the message goes to the phone's e-mail app, nothing is sent from here. */
public class FeedbackSender {
    public static void sendFeedback(Context context, String apiKey, String senderEmail, String senderName, String recipientEmail,
                                    int rating, FeedbackCallback callback, ProgressDialog progressDialog) {
        com.noelchew.feedback.library.FeedbackSender.sendFeedback(context, apiKey, senderEmail, senderName, recipientEmail, rating, callback, progressDialog);
    }
}
