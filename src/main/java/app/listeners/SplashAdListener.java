/*
 * Google ad callbacks for the splash screen: a closed ad moves on to home, and a failed load does
 * so only once readyToProceed is set.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import work.fromhomeand.earnmoney.daily.Activity.SplashActivity;

public class SplashAdListener extends AdListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        // Until the server reply marks success, readyToProceed is false, so a failed ad cannot
        // skip that check.
        if (activity.readyToProceed) {
            activity.proceedToHome();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.proceedToHome();
    }
}
