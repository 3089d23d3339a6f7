// Stand-in for the maker's library class com.noelchew.rating.library.RatingDialog, written from its callers.
package com.noelchew.rating.library;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RatingBar;

public class RatingDialog {
    private final RatingOptions options;

    public RatingDialog(Context context, RatingOptions options) {
        this.options = options;
    }

    /** Asks for 1 to 5 stars: enough stars go to the store, fewer to feedback; "No" and "Cancel" are reported as such. */
    public void show(Context context) {
        RatingBar bar = new RatingBar(context);
        bar.setNumStars(5);
        bar.setStepSize(1f);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        RatingListener listener = options.listener;
        new AlertDialog.Builder(context)
                .setTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setView(frame)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int stars = (int) bar.getRating();
                    if (stars >= options.minStarsForStore) listener.onOpenMarket(stars);
                    else listener.onShowFeedbackDialog(stars);
                })
                .setNegativeButton("No, thanks", (dialog, which) -> listener.onNoClicked())
                .setNeutralButton(android.R.string.cancel, (dialog, which) -> listener.onCancelClicked())
                .show();
    }

    public static void openStore(Context context) {
        String id = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
