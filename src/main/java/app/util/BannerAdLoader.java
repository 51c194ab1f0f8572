/*
 * Adds a banner ad view to a caller's LinearLayout. The ad library and ad unit come from values
 * stored in PrefsStore's shared preferences. Nothing is added unless the stored "isbanner" value
 * equals "0" (case is ignored) and the unit id stored for the chosen library is non-empty.
 */
package app.util;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class BannerAdLoader {
    public Context context;
    public PrefsStore prefs;

    public BannerAdLoader(Context context) {
        this.context = context;
        prefs = new PrefsStore(context);
    }

    public void loadBanner(LinearLayout linearLayout) {
        // A missing "isbanner" key reads as "", which fails this check, so no banner appears until
        // "0" has been stored under that key.
        if (prefs.preferences.getString("isbanner", "").equalsIgnoreCase("0")) {

            // display_ad_type is matched case-insensitively. Any value other than Facebook or
            // Google, including an empty one, adds no view.
            if (prefs.getDisplayAdType().equalsIgnoreCase("Facebook")) {

                if (!prefs.preferences.getString("fb_bnr", "").equalsIgnoreCase("")) {
                    // The Facebook view is attached to the layout before loading starts, so the
                    // layout holds it whatever the load outcome; every listener callback below is
                    // empty.
                    AdView adView = new AdView(context, prefs.preferences.getString("fb_bnr", ""), AdSize.BANNER_HEIGHT_50);
                    linearLayout.addView(adView);
                    AdListener adListener = new AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };
                    adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());

                }
            } else if (prefs.getDisplayAdType().equalsIgnoreCase("Google")) {

                if (!prefs.preferences.getString("Bannerads_code", "").equalsIgnoreCase("")) {
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adView.setAdUnitId(prefs.preferences.getString("Bannerads_code", ""));
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();

                    // Unlike the Facebook branch, this branch issues the request first and
                    // attaches the view to the layout afterwards.
                    adView.loadAd(adRequest);
                    linearLayout.addView(adView);
                }
            }
        }
    }
}
