/*
 * Counts down before a rewarded video. Each tick shows the remaining seconds in the static
 * watchVideoText, and on finish it resets that label, re-enables watchVideoLayout and asks the
 * activity to show the video.
 */
package app.listeners;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import work.fromhomeand.earnmoney.daily.Activity.SpinWheelActivity;

public class SpinWheelCountdownTimer extends CountDownTimer {
    public final SpinWheelActivity activity;

    public SpinWheelCountdownTimer(SpinWheelActivity activity, long videoTime, long countDownTime) {
        super(videoTime, countDownTime);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows the seconds within the current minute as two digits, so 75000 ms gives 75 - 60 =
        // 15 and 5000 ms gives "05".
        String time = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
        SpinWheelActivity.watchVideoText.setText("Watch Video Ads: " + time);
    }

    @Override
    public void onFinish() {
        SpinWheelActivity.watchVideoText.setText("Watch Video Ads");
        SpinWheelActivity.watchVideoLayout.setEnabled(true);
        // Called only after the layout is re-enabled and the label reset.
        activity.showRewardedVideo();
    }
}
