// Stand-in for Google Mobile Ads RewardedVideoAd.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener listener);
    boolean isLoaded();
    void loadAd(String adUnitId, AdRequest request);
    void show();
    void destroy(Context context);
}
