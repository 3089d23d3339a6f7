// Stand-in for Google Mobile Ads VideoController (of a native ad; none is ever loaded here).
package com.google.android.gms.ads;

public final class VideoController {
    public boolean hasVideoContent() { return false; }
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {}

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {}
    }
}
