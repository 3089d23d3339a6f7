// Stand-in for the maker's library class com.noelchew.utils.ui.SNBAlertUtils, written from its callers.
package com.noelchew.utils.ui;

import android.app.AlertDialog;
import android.content.Context;

public class SNBAlertUtils {
    /** Builds (does not show) an error dialog with the given message. */
    public static AlertDialog getErrorAlertDialog(Context context, int messageRes) {
        return new AlertDialog.Builder(context).setMessage(messageRes).setPositiveButton(android.R.string.ok, null).create();
    }
}
