// Stand-in for com.google.android.gms.ads.VideoOptions (play-services-ads 19.x): default options only.
package com.google.android.gms.ads;

public class VideoOptions {
    VideoOptions() {
    }

    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
