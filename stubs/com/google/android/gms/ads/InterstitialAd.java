// Stand-in for Google Mobile Ads InterstitialAd: loads never fill, so it is never loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener listener;
    private String adUnitId;

    public InterstitialAd(Context context) {}
    public void setAdListener(AdListener listener) { this.listener = listener; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void loadAd(AdRequest request) { AdRequest.noFill(listener); }
    public boolean isLoaded() { return false; }
    public void show() {}
}
