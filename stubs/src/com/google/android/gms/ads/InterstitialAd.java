// Stand-in for com.google.android.gms.ads.InterstitialAd (play-services-ads 19.x): loads without network; show()
// reports opened, then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * With no ad unit id, this reports a failure to the listener, while the SDK throws an
     * IllegalStateException.
     */
    public void loadAd(AdRequest adRequest) {
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (TextUtils.isEmpty(adUnitId)) {
                    if (adListener != null) {
                        LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Ad unit id is empty");
                        adListener.onAdFailedToLoad(error.getCode());
                        adListener.onAdFailedToLoad(error);
                    }
                } else {
                    loaded = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener == null) {
            return;
        }
        final AdListener shown = adListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                shown.onAdOpened();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                shown.onAdClosed();
            }
        });
    }
}
