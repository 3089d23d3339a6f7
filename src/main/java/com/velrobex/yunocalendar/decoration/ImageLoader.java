package com.velrobex.yunocalendar.decoration;

import android.view.View;
import android.widget.ImageView;

/**
 * Plays the pinch-to-zoom hint on its icon once an image has loaded: the icon shows, pulses and
 * fades away.
 */
public class ImageLoader {

    public static void showZoomAnimation(final ImageView hintView) {
        hintView.setVisibility(View.VISIBLE);
        hintView.setAlpha(1f);
        hintView.animate().scaleX(1.3f).scaleY(1.3f).setDuration(600).withEndAction(new Runnable() {
            @Override
            public void run() {
                hintView.animate().alpha(0f).scaleX(1f).scaleY(1f).setDuration(600).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        hintView.setVisibility(View.GONE);
                    }
                }).start();
            }
        }).start();
    }
}
