// Stand-in for com.google.android.gms.ads.AdView (play-services-ads 19.x): a banner that, once loaded, shows the
// text "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The app sets no listener on banners, so a failure just leaves the view empty.
                if (TextUtils.isEmpty(adUnitId)) {
                    return;
                }
                TextView text = new TextView(getContext());
                text.setText("Ad");
                text.setGravity(Gravity.CENTER);
                text.setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
                removeAllViews();
                addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        });
    }
}
