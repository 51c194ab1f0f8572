// Stand-in for com.facebook.ads.NativeAdBase (Audience Network SDK 6.x): loads without network and gives fixed
// plain labels; registered views report clicks to the listener.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;
    private final List<View> clickableViews = new ArrayList<>();

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(NativeAdBase.this, new AdError(1001, "Placement id is empty"));
                } else {
                    loaded = true;
                    listener.onAdLoaded(NativeAdBase.this);
                }
            }
        });
    }

    public String getAdvertiserName() {
        return loaded ? "Advertiser" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Ad" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Sponsored" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdCallToAction() {
        return loaded ? "Learn More" : null;
    }

    /**
     * This is fixed English text here, while the SDK gives the word in the device's language.
     */
    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    void register(List<View> views, MediaView... images) {
        unregisterView();
        for (MediaView image : images) {
            image.setBackground(new ColorDrawable(Color.LTGRAY));
        }
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here a click only calls onAdClicked, while the SDK also opens the ad's
                    // destination.
                    listener.onAdClicked(NativeAdBase.this);
                }
            });
            clickableViews.add(view);
        }
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
