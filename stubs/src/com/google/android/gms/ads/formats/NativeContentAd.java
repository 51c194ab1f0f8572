// Stand-in for com.google.android.gms.ads.formats.NativeContentAd (play-services-ads 19.x): fixed plain labels and
// solid-colour images.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.util.Collections;
import java.util.List;

public class NativeContentAd extends NativeAd {
    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "Sponsored";
    }

    public String getCallToAction() {
        return "Learn More";
    }

    public String getAdvertiser() {
        return "Advertiser";
    }

    /**
     * Each call builds a new list and grey image here, while the SDK returns the images the ad
     * loaded.
     */
    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(new NativeAd.Image(new ColorDrawable(Color.LTGRAY)));
    }

    public NativeAd.Image getLogo() {
        return new NativeAd.Image(new ColorDrawable(Color.GRAY));
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
