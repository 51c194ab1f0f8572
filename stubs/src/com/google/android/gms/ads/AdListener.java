// Stand-in for com.google.android.gms.ads.AdListener (play-services-ads 19.x).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    /** @deprecated use {@link #onAdFailedToLoad(LoadAdError)}; both are called on a failure, as in 19.x. */
    @Deprecated
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
