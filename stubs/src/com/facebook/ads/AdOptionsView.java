// Stand-in for com.facebook.ads.AdOptionsView (Audience Network SDK 6.x): a plain "AdChoices" label.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        TextView label = new TextView(context);
        label.setText("AdChoices");
        addView(label);
    }
}
