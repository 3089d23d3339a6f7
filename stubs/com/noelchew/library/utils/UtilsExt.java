// Stand-in for the maker's library class com.noelchew.library.utils.UtilsExt, written from its callers.
package com.noelchew.library.utils;

import android.content.Context;
import android.widget.Toast;

public class UtilsExt {
    public static void showToast(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }
}
