// Stand-in for com.facebook.ads.NativeAdListener (Audience Network SDK 6.x).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
