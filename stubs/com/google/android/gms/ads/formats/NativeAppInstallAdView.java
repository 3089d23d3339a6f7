// Stand-in for Google Mobile Ads NativeAppInstallAdView.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Setters only store views; the SDK registers them as clickable ad assets.
 */
public final class NativeAppInstallAdView extends NativeAdView {
    private View icon, price, starRating, store;

    public NativeAppInstallAdView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setIconView(View v) { icon = v; }
    public View getIconView() { return icon; }
    public void setPriceView(View v) { price = v; }
    public View getPriceView() { return price; }
    public void setStarRatingView(View v) { starRating = v; }
    public View getStarRatingView() { return starRating; }
    public void setStoreView(View v) { store = v; }
    public View getStoreView() { return store; }
}
