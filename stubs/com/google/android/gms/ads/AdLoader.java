// Stand-in for Google Mobile Ads AdLoader (native ads): loads never fill; the ad listener gets the no-fill failure.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public final class AdLoader {
    private final AdListener listener;

    private AdLoader(AdListener listener) { this.listener = listener; }
    /**
     * Every load here posts a no-fill failure; unlike the library, no ad ever reaches the
     * Builder's native ad listeners.
     */
    public void loadAd(AdRequest request) { AdRequest.noFill(listener); }

    public static final class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) {}
        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener l) { return this; }
        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener l) { return this; }
        public Builder withAdListener(AdListener listener) { this.listener = listener; return this; }
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public AdLoader build() { return new AdLoader(listener); }
    }
}
