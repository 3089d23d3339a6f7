// Stand-in for Google Mobile Ads NativeAdView: a FrameLayout holding the asset views of a native ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headline, body, callToAction, image;
    private MediaView mediaView;

    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setHeadlineView(View v) { headline = v; }
    public View getHeadlineView() { return headline; }
    public void setBodyView(View v) { body = v; }
    public View getBodyView() { return body; }
    public void setCallToActionView(View v) { callToAction = v; }
    public View getCallToActionView() { return callToAction; }
    public void setImageView(View v) { image = v; }
    public void setMediaView(MediaView v) { mediaView = v; }
    /**
     * Does nothing here; the library binds the ad to its asset views.
     */
    public void setNativeAd(NativeAd ad) {}
}
