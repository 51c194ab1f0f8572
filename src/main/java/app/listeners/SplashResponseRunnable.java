/*
 * Runnable that turns the splash network result held on a SplashActivity.SplashLoadTask into the
 * next step on screen. It reads task.result and the task's activity, and shares readyToProceed
 * with the two splash ad listeners. Depending on the reply it hands off to an interstitial, goes
 * to home, stays put, or shows a toast.
 */
package app.listeners;

import android.widget.Toast;

import org.json.JSONObject;

import work.fromhomeand.earnmoney.daily.Activity.SplashActivity;

/**
 * Acts on the splash result: null, empty or unreadable shows a toast; success shows a loaded
 * interstitial or goes home.
 */
public class SplashResponseRunnable implements Runnable{
    public final SplashActivity.SplashLoadTask task;

    public SplashResponseRunnable(SplashActivity.SplashLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.result != null) {
            // The loading dialog is dismissed for any non-null result, before its content is
            // checked.
            if (task.activity.loadingDialog != null) {
                task.activity.loadingDialog.dialog.dismiss();
            }
            if (!task.result.equalsIgnoreCase("")) {
                try {
                    JSONObject responseObject = new JSONObject(task.result);
                    // Success not True leaves the splash as is; bad JSON or a missing Success key
                    // falls through to the toast.
                    if (responseObject.getString("Success").equalsIgnoreCase("True")) {

                        // Set before any ad is shown, so the ad listeners' error callbacks can
                        // also move on to home.
                        task.activity.readyToProceed = true;

                        // A missing is_full key reads as an empty string rather than "0", which
                        // skips the ads and goes straight to home at the bottom.
                        if (task.activity.settings.preferences.getString("is_full", "").equalsIgnoreCase("0")) {
                            if (task.activity.settings.getDisplayAdType().equalsIgnoreCase("Facebook")) {
                                if (!task.activity.settings.getFbInr().equalsIgnoreCase("")
                                        && task.activity.facebookInterstitialAd != null && task.activity.facebookInterstitialAd.isAdLoaded()) {
                                    // When the ad is shown, home is reached later from the
                                    // interstitial listener's dismiss or error callback, not here.
                                    task.activity.facebookInterstitialAd.show();
                                } else if (task.activity.readyToProceed) {
                                    task.activity.proceedToHome();
                                }
                                // Returning here keeps proceedToHome at the bottom from running a
                                // second time.
                                return;
                            } else if (task.activity.settings.getDisplayAdType().equalsIgnoreCase("Google")) {
                                if (!task.activity.settings.getInterstitialAdsId().equalsIgnoreCase("")
                                        && task.activity.googleInterstitialAd != null && task.activity.googleInterstitialAd.isLoaded()) {
                                    task.activity.googleInterstitialAd.show();
                                } else if (task.activity.readyToProceed) {
                                    task.activity.proceedToHome();
                                }
                                return;
                            }
                        }
                        // Reached when is_full is not "0", or when the display type is neither
                        // Facebook nor Google.
                        task.activity.proceedToHome();
                    }
                    // Every parsed response returns here, so only null, empty or failing input
                    // reaches the toast.
                    return;
                } catch (Exception ignored) {
                }
            }
        }
        // An exception thrown anywhere in the try, including from show or proceedToHome, also ends
        // here.
        Toast.makeText(task.activity.context, "Something wrong", Toast.LENGTH_LONG).show();
    }
}
