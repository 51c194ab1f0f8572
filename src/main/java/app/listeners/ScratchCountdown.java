package app.listeners;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import work.fromhomeand.earnmoney.daily.Activity.ScratchCardActivity;

public class ScratchCountdown extends CountDownTimer {
    public final ScratchCardActivity activity;

    public ScratchCountdown(ScratchCardActivity activity, long videoTime, long countDownTime) {
        super(videoTime, countDownTime);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows only the seconds part of the remaining time, as two digits.
        String time = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
        ScratchCardActivity.watchVideoText.setText("Watch Video Ads: " + time);
    }

    @Override
    public void onFinish() {
        ScratchCardActivity.watchVideoText.setText("Watch Video Ads");
        ScratchCardActivity.watchVideoLayout.setEnabled(true);
        // The video of the Watch Video tile pays its bonus points through addBonusPoints.
        activity.pendingAdSource = "isbuttonads";
        activity.showRewardedVideo();
    }
}
