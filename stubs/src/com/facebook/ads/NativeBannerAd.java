// Stand-in for com.facebook.ads.NativeBannerAd (Audience Network SDK 6.x).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * The outer ad view is ignored here, unlike the SDK.
     */
    public void registerViewForInteraction(View view, MediaView adIconView, List<View> clickableViews) {
        register(clickableViews, adIconView);
    }
}
