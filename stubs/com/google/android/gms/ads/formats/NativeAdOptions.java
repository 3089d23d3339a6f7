// Stand-in for Google Mobile Ads NativeAdOptions.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final class Builder {
        public Builder setVideoOptions(VideoOptions options) { return this; }
        public Builder setAdChoicesPlacement(int placement) { return this; }
        public Builder setImageOrientation(int orientation) { return this; }
        public Builder setRequestMultipleImages(boolean multiple) { return this; }
        /**
         * Every setting is dropped here; the library's options keep them.
         */
        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
