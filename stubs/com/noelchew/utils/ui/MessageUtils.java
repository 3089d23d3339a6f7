// Stand-in for the maker's library class com.noelchew.utils.ui.MessageUtils, written from its callers.
package com.noelchew.utils.ui;

import android.content.Context;
import android.widget.Toast;

public class MessageUtils {
    public static void show(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }
}
