// Stand-in for the maker's library class com.noelchew.ui.ViewAnimator, written from its callers.
package com.noelchew.ui;

import android.view.View;

public class ViewAnimator {
    public interface OnStartCallback {
        void run();
    }

    public static void fadeIn(View view, int startDelay, long duration, OnStartCallback onStart) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setStartDelay(startDelay).setDuration(duration).withStartAction(onStart::run).start();
    }

    public static void fadeOut(View view, int startDelay, long duration) {
        view.animate().alpha(0f).setStartDelay(startDelay).setDuration(duration).withEndAction(() -> view.setVisibility(View.GONE)).start();
    }
}
