/*
 * Waits out a countdown, then re-enables the dashboard's video button and tries to show a rewarded
 * ad from the network named by the display-ad-type preference. onTick does nothing, so only the
 * end of the countdown matters.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.widget.Toast;

import work.fromhomeand.earnmoney.daily.Activity.DeshboardActivity;

public class DashboardRewardTimer extends CountDownTimer {

    public final DeshboardActivity activity;

    public DashboardRewardTimer(DeshboardActivity activity, long time, long interval) {
        super(time, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // The button is re-enabled first, whether or not an ad is then shown.
        activity.videoStatusButton.setEnabled(true);

        // The preference is compared ignoring case, and a value matching neither branch only
        // re-enables the button.
        if (activity.prefs.getDisplayAdType().equalsIgnoreCase("Facebook")){
            // The ad is shown only when it is non-null, loaded and not invalidated. Otherwise a
            // short toast asks the user to try again.
            if (activity.facebookRewardedAd != null && activity.facebookRewardedAd.isAdLoaded() && !activity.facebookRewardedAd.isAdInvalidated())
            {
                activity.facebookRewardedAd.show();
            }else {
                Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
            }

        }
        else if (activity.prefs.getDisplayAdType().equalsIgnoreCase("Google")){
            // This branch needs only a non-null, loaded ad, and it falls back to the same toast.
            if (activity.googleRewardedAd !=null && activity.googleRewardedAd.isLoaded()){
                activity.googleRewardedAd.show();
            }
            else {
                Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
