/*
 * Builds the share screen's Facebook native ad view when a load finishes. It reads the ad from the
 * activity's nativeAd field rather than from the callback argument. It inflates the native_ad
 * layout into the container it looks up and stores in activity.nativeAdLayout, then fills the
 * title, body, social context, sponsored label and call-to-action from the ad. Title and
 * call-to-action are registered for clicks, with separate media and icon views.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

import work.fromhomeand.earnmoney.daily.Activity.ShareAppCoinActivity;
import work.fromhomeand.earnmoney.daily.R;

/**
 * Renders ShareAppCoinActivity's Facebook native ad into native_ad_container_sec; load errors are ignored.
 */
public class ShareNativeAdListener implements NativeAdListener {
    public final ShareAppCoinActivity activity;

    public ShareNativeAdListener(ShareAppCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    // Native ad is loaded and ready to be displayed
    @Override
    public void onAdLoaded(Ad ad) {
        // The ad passed to onAdLoaded is not checked. The activity's current nativeAd is what gets
        // shown, so that field must be set before loading.
        NativeAd nativeAd = activity.nativeAd;

        // Detaches the ad from any views of an earlier load before binding it to the new layout.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        activity.nativeAdLayout = activity.findViewById(R.id.native_ad_container_sec);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad, activity.nativeAdLayout, false);
        // The view was inflated with the container as parent, for its layout parameters, but not
        // attached, so it is added here. Existing children of the container are not removed.
        activity.nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdChoices view is tied to the whole container, not to the inflated adView.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, activity.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action,
        // and its text is still set.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action respond to taps. The body, media and icon are left
        // out.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
