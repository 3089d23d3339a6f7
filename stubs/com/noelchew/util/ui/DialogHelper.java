// Stand-in for the maker's library class com.noelchew.util.ui.DialogHelper, written from its callers.
package com.noelchew.util.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.noelchew.utils.dialog.DialogUtils;

import java.util.ArrayList;

public class DialogHelper {
    public static void showInfoDialog(Context context, String title, String message) {
        DialogUtils.showMessageDialog(context, title, message);
    }

    public static void showListDialog(Context context, int titleRes, ArrayList<String> items, DialogInterface.OnClickListener listener) {
        DialogUtils.showListDialog(context, titleRes, items, listener);
    }

    public static void showConfirmDialog(Context context, int titleRes, int messageRes, int yesRes, int noRes,
                                         DialogInterface.OnClickListener onYes, DialogInterface.OnClickListener onNo) {
        DialogUtils.showConfirmDialog(context, titleRes, messageRes, yesRes, noRes, onYes, onNo);
    }
}
