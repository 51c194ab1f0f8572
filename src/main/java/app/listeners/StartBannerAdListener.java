/*
 * Facebook native banner listener for the start screen. Once its own banner ad loads, it inflates
 * the native_banner layout into the activity's bannerContainer and binds the ad to it. Binding
 * goes through NativeAdBinder for the call-to-action and the list of clickable views. The layout
 * is then registered so the SDK tracks taps and impressions. The other callbacks do nothing.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;

import app.ads.NativeAdBinder;
import work.fromhomeand.earnmoney.daily.Activity.StartScrrn;
import work.fromhomeand.earnmoney.daily.R;

public class StartBannerAdListener implements NativeAdListener {
    public final StartScrrn activity;
    public final NativeBannerAd nativeBannerAd;

    public StartBannerAdListener(StartScrrn activity, NativeBannerAd nativeBannerAd) {
        this.activity = activity;
        this.nativeBannerAd = nativeBannerAd;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Only handle the ad this listener was created for
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }

        // Inflate Native Banner Ad into Container
        nativeBannerAd.unregisterView();
        NativeAdLayout adView = (NativeAdLayout) LayoutInflater.from(activity).inflate(R.layout.native_banner, null);
        // Clearing the container first leaves exactly this banner in it after each load.
        activity.bannerContainer.removeAllViews();
        activity.bannerContainer.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, adView);
        adChoicesContainer.removeAllViews();
        // Index 0 puts the options view first in its container.
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // The call-to-action is INVISIBLE when bindCallToAction returns false and VISIBLE
        // otherwise; INVISIBLE still keeps the button's space in the layout.
        ArrayList<View> clickableViews = NativeAdBinder.prepareClickableViews(nativeAdCallToAction,
                !NativeAdBinder.bindCallToAction(nativeBannerAd, nativeAdCallToAction) ? View.INVISIBLE : View.VISIBLE,
                nativeBannerAd, nativeAdTitle, nativeAdSocialContext);
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The icon view is passed as the banner's media view, and taps on the views in
        // clickableViews are routed to the ad.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
