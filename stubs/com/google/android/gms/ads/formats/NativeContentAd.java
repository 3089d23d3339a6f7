// Stand-in for Google Mobile Ads NativeContentAd (never loaded here).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;
import java.util.List;

public abstract class NativeContentAd extends NativeAd {
    public abstract CharSequence getHeadline();
    public abstract List<NativeAd.Image> getImages();
    public abstract CharSequence getBody();
    public abstract NativeAd.Image getLogo();
    public abstract CharSequence getCallToAction();
    public abstract CharSequence getAdvertiser();
    public abstract VideoController getVideoController();

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
