/*
 * Facebook interstitial callbacks that decide when the splash screen moves on. Dismissing the ad
 * always goes to home. An error goes to home only once SplashResponseRunnable has set
 * readyToProceed after a successful server reply. The other callbacks do nothing.
 */
package app.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import work.fromhomeand.earnmoney.daily.Activity.SplashActivity;

public class SplashInterstitialAdListener implements InterstitialAdListener {
    public final SplashActivity activity;

    public SplashInterstitialAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.proceedToHome();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (activity.readyToProceed) {
            activity.proceedToHome();
        }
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
}
