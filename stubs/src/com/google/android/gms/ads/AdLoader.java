// Stand-in for com.google.android.gms.ads.AdLoader (play-services-ads 19.x): delivers a plain content ad without
// network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {
    private final String adUnitId;
    private final NativeContentAd.OnContentAdLoadedListener contentAdListener;
    private final AdListener adListener;

    AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        contentAdListener = builder.contentAdListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    if (adListener != null) {
                        LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Ad unit id is empty");
                        adListener.onAdFailedToLoad(error.getCode());
                        adListener.onAdFailedToLoad(error);
                    }
                } else if (contentAdListener != null) {
                    contentAdListener.onContentAdLoaded(new NativeContentAd());
                }
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeContentAd.OnContentAdLoadedListener contentAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentAdListener = listener;
            return this;
        }

        /**
         * The options are ignored here, while the SDK applies them to the ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
