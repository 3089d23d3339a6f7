// Stand-in for the maker's library class com.noelchew.utils.dialog.DialogUtils, written from its callers.
package com.noelchew.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

public class DialogUtils {
    public static void showListDialog(Context context, ArrayList<String> items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setItems(items.toArray(new String[0]), listener).show();
    }

    public static void showListDialog(Context context, int titleRes, ArrayList<String> items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(titleRes).setItems(items.toArray(new String[0]), listener).show();
    }

    public static void showMessageDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showMessageDialog(Context context, int messageRes) {
        showMessageDialog(context, messageRes, null);
    }

    public static void showMessageDialog(Context context, int messageRes, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context).setMessage(messageRes).setPositiveButton(android.R.string.ok, onOk).show();
    }

    public static void showMessage(Activity activity, String title, String message) {
        showMessageDialog(activity, title, message);
    }

    public static void showConfirmDialog(Context context, int titleRes, int messageRes, int yesRes, int noRes,
                                         DialogInterface.OnClickListener onYes, DialogInterface.OnClickListener onNo) {
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(messageRes)
                .setPositiveButton(yesRes, onYes).setNegativeButton(noRes, onNo).show();
    }
}
