// Stand-in for the maker's library class com.noelchew.ui.message.MessageHelper, written from its callers.
package com.noelchew.ui.message;

import android.content.Context;
import android.widget.Toast;

public class MessageHelper {
    public static void show(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }
}
