/*
 * Fills the dashboard's first banner container once the native banner ad loads. onAdLoaded
 * inflates native_banner, replaces whatever facebookBannerContainer1 held, adds the ad-options
 * view, binds the call-to-action through NativeAdBinder and registers the icon and clickable views
 * with the ad SDK. The remaining callbacks are empty, so a failed load changes nothing on screen.
 */
package app.listeners;

import app.ads.NativeAdBinder;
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

import work.fromhomeand.earnmoney.daily.Activity.DeshboardActivity;
import work.fromhomeand.earnmoney.daily.R;

public class DashboardNativeAdListener implements NativeAdListener {

    public final DeshboardActivity activity;
    public final NativeBannerAd nativeBannerAd;

    public DashboardNativeAdListener(DeshboardActivity activity, NativeBannerAd nativeBannerAd) {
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

        // Only the ad this listener was built with is rendered, and a null ad or a different Ad
        // object is skipped.
        if (nativeBannerAd != null && nativeBannerAd == ad) {
            // Detaches any earlier view registration so the ad is bound only to the layout created
            // below.
            nativeBannerAd.unregisterView();
            // Inflated with no parent and attached to the container after it is cleared.
            NativeAdLayout adLayout = (NativeAdLayout) LayoutInflater.from(activity).inflate(R.layout.native_banner, null);
            // Emptying the container first keeps one ad layout in it, however many times the ad
            // loads.
            activity.facebookBannerContainer1.removeAllViews();
            activity.facebookBannerContainer1.addView(adLayout);
            RelativeLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, adLayout);
            // Replaces any previous options view so only one sits at index 0.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            TextView titleView = adLayout.findViewById(R.id.native_ad_title);
            TextView socialContextView = adLayout.findViewById(R.id.native_ad_social_context);
            MediaView iconView = adLayout.findViewById(R.id.native_icon_view);
            Button callToActionButton = adLayout.findViewById(R.id.native_ad_call_to_action);
            // bindCallToAction's result sets the button to VISIBLE when true and INVISIBLE when
            // false, and prepareClickableViews returns the list extended next.
            ArrayList clickableViews = NativeAdBinder.prepareClickableViews(callToActionButton,
                    !NativeAdBinder.bindCallToAction(nativeBannerAd, callToActionButton) ? View.INVISIBLE : View.VISIBLE,
                    nativeBannerAd, titleView, socialContextView);
            clickableViews.add(titleView);
            clickableViews.add(callToActionButton);
            // The title and the button are appended last, and the whole list goes to the SDK
            // together with the icon view.
            nativeBannerAd.registerViewForInteraction(adLayout, iconView, clickableViews);
        }


    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
