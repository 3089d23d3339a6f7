// Stand-in for the maker's library class com.noelchew.util.ui.ToastHelper, written from its callers.
package com.noelchew.util.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void showToast(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }
}
