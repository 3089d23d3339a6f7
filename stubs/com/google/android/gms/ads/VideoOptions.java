// Stand-in for Google Mobile Ads VideoOptions.
package com.google.android.gms.ads;

public final class VideoOptions {
    public static final class Builder {
        /**
         * These settings are dropped here; the library's options keep them.
         */
        public Builder setStartMuted(boolean muted) { return this; }
        public Builder setCustomControlsRequested(boolean requested) { return this; }
        public VideoOptions build() { return new VideoOptions(); }
    }
}
