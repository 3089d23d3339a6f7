// Stand-in for the maker's library class com.noelchew.feedback.library.FeedbackSender, written from its callers.
package com.noelchew.feedback.library;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

/**
 * Asks for the feedback text and hands it to the phone's e-mail app. Nothing is sent from here (no mail
 * API is called), so the API key and sender address go unused.
 */
public class FeedbackSender {
    public static void sendFeedback(Context context, String apiKey, String senderEmail, String senderName, String recipientEmail,
                                    FeedbackListener listener, ProgressDialog progressDialog) {
        sendFeedback(context, apiKey, senderEmail, senderName, recipientEmail, 0, listener, progressDialog);
    }

    public static void sendFeedback(Context context, String apiKey, String senderEmail, String senderName, String recipientEmail,
                                    int rating, FeedbackListener listener, ProgressDialog progressDialog) {
        EditText input = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle("Feedback")
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String body = (rating > 0 ? "Rating: " + rating + "/5\n\n" : "") + input.getText();
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + recipientEmail))
                            .putExtra(Intent.EXTRA_EMAIL, new String[]{recipientEmail})
                            .putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + senderName)
                            .putExtra(Intent.EXTRA_TEXT, body);
                    try {
                        context.startActivity(intent);
                        listener.onFeedbackViaPhoneEmailClient();
                    } catch (ActivityNotFoundException e) {
                        listener.onError("No e-mail app to send the feedback");
                    }
                })
                .show();
    }
}
