// Stand-in for Google Mobile Ads MobileAds: init is a no-op; the rewarded video ad never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class MobileAds {
    public static void initialize(Context context, String appId) {}
    public static void setAppVolume(float volume) {}

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd() {
            private RewardedVideoAdListener listener;
            public void setRewardedVideoAdListener(RewardedVideoAdListener l) { listener = l; }
            public void destroy(Context context) { listener = null; }
            public boolean isLoaded() { return false; }
            public void show() {}
            // Here each load only posts a no-fill failure, so the ad never loads, unlike the
            // library.
            public void loadAd(String adUnitId, AdRequest request) {
                final RewardedVideoAdListener l = listener;
                if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
            }
        };
    }
}
