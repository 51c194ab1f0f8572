// Stand-in for com.google.android.gms.ads.reward.RewardedVideoAd (play-services-ads 19.x; an interface there, got
// from MobileAds.getRewardedVideoAdInstance): loads without network; show() reports opened, started, completed,
// rewarded, closed. Test-only switch: set completeOnShow = false to have show() skip completed and rewarded, as when
// the user closes the video before the end.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    public static boolean completeOnShow = true;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String adUnitId, AdRequest adRequest) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    if (listener != null) {
                        listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    }
                } else {
                    loaded = true;
                    if (listener != null) {
                        listener.onRewardedVideoAdLoaded();
                    }
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * No video or screen is shown here, while the SDK opens a full-screen player. Here the
     * listener calls are only posted, in order, to the main thread.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener == null) {
            return;
        }
        final RewardedVideoAdListener shown = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                shown.onRewardedVideoAdOpened();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                shown.onRewardedVideoStarted();
            }
        });
        if (completeOnShow) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    shown.onRewardedVideoCompleted();
                }
            });
            handler.post(new Runnable() {
                @Override
                public void run() {
                    shown.onRewarded(new RewardItem() {
                    });
                }
            });
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                shown.onRewardedVideoAdClosed();
            }
        });
    }
}
