// Stand-in for Google Mobile Ads RewardedVideoAdListener.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();
    void onRewardedVideoAdOpened();
    void onRewardedVideoStarted();
    void onRewardedVideoAdClosed();
    void onRewardedVideoAdLeftApplication();
    void onRewardedVideoCompleted();
    void onRewardedVideoAdFailedToLoad(int errorCode);
    void onRewarded(RewardItem reward);
}
