// Stand-in for the maker's library class com.noelchew.util.email.EmailUtils, written from its callers.
package com.noelchew.util.email;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class EmailUtils {
    /** Opens the phone's e-mail app with the message filled in; nothing is sent from here. */
    public static void composeEmail(Context context, String subject, String body, String to) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{to})
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("EmailUtils", "No e-mail app", e);
        }
    }
}
