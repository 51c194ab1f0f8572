// Stand-in for com.google.android.gms.ads.reward.RewardItem (play-services-ads 19.x): the reward granted by a
// rewarded video (the app reads nothing from it).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
