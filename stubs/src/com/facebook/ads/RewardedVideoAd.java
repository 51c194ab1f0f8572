// Stand-in for com.facebook.ads.RewardedVideoAd (Audience Network SDK 6.x): loads without network; show() reports
// the video completed, then closed. Test-only switch: set completeOnShow = false to have show() report only the
// close, as when the user leaves before the end.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RewardedVideoAd implements Ad {
    public static boolean completeOnShow = true;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        listener = config.listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(RewardedVideoAd.this, new AdError(1001, "Placement id is empty"));
                } else {
                    loaded = true;
                    listener.onAdLoaded(RewardedVideoAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * This always gives false here, while the SDK turns true once a loaded ad has expired.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    /**
     * No video or screen is shown here, while the SDK opens a full-screen player. Here the
     * listener calls are only posted, in order, to the main thread.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        final RewardedVideoAdListener shown = listener;
        if (completeOnShow) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    shown.onRewardedVideoCompleted();
                }
            });
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                shown.onRewardedVideoClosed();
            }
        });
        return true;
    }

    public static class RewardedVideoAdLoadConfigBuilder {
        private RewardedVideoAdListener listener;

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(listener);
        }
    }

    public static class RewardedVideoLoadAdConfig {
        final RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }
}
