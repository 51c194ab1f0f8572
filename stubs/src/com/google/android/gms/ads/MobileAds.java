// Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads 19.x): one rewarded video ad per context,
// held weakly (the listener set on it usually refers back to the context).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class MobileAds {
    private static final Map<Context, WeakReference<RewardedVideoAd>> rewardedVideoAds = new WeakHashMap<>();

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        WeakReference<RewardedVideoAd> ref = rewardedVideoAds.get(context);
        RewardedVideoAd ad = ref == null ? null : ref.get();
        if (ad == null) {
            ad = new RewardedVideoAd(context);
            rewardedVideoAds.put(context, new WeakReference<>(ad));
        }
        return ad;
    }
}
