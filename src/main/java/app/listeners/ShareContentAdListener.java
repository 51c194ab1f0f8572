/*
 * Fills the share screen's second ad slot with a loaded AdMob native content ad. It inflates the
 * content-ad layout, tells the ad view which child shows each asset, copies the ad's text and
 * images into them, then attaches the ad and swaps the view into fl_adplaceholder_sec.
 */
package app.listeners;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

import work.fromhomeand.earnmoney.daily.Activity.ShareAppCoinActivity;
import work.fromhomeand.earnmoney.daily.R;

public class ShareContentAdListener implements NativeContentAd.OnContentAdLoadedListener {
    public final ShareAppCoinActivity activity;

    public ShareContentAdListener(ShareAppCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        // Show the ad.
        FrameLayout adPlaceholder = activity.findViewById(R.id.fl_adplaceholder_sec);
        NativeContentAdView adView = (NativeContentAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_content, null);

        // These setters tell the SDK which child holds each asset. The getters below return these
        // same views, so the setters must run before the text is copied.
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        // Only the first image is shown. An empty list leaves the image view as inflated.
        List<NativeAd.Image> images = nativeContentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = nativeContentAd.getLogo();
        // With no logo, the view is hidden with INVISIBLE, which keeps its space in the layout.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(android.view.View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(android.view.View.VISIBLE);
        }

        // Binding the ad last, after every asset view is set and filled, hands the finished view
        // to the SDK for click and impression tracking.
        adView.setNativeAd(nativeContentAd);
        // Removing earlier views first means each new ad replaces the last one in the placeholder.
        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);
    }
}
