/*
 * Countdown that drives the reward progress bar of BlackFilpVideoActivity and credits 10 coins
 * when it ends. Each tick raises the activity's progress counter and shows it as a share of 15
 * ticks; finishing adds 10 to both the stored point total and the videotemp counter. Because the
 * counter lives on the activity, a new timer continues from its current value.
 */
package app.videolist;

import android.os.CountDownTimer;
import android.widget.Toast;

import app.network.AppUtilsKt;

import work.fromhomeand.earnmoney.daily.VideoStatusData.activity.BlackFilpVideoActivity;

public class FlipVideoTimer extends CountDownTimer {
    public final BlackFilpVideoActivity activity;

    public FlipVideoTimer(BlackFilpVideoActivity activity,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int progress = ++activity.progress;
        // Integer division: the 3rd tick gives 3 * 100 / 15 = 20, and the 15th gives 100.
        activity.pointProgress.setProgress(progress * 100 / 15);
    }

    @Override
    public void onFinish() {
        // Increase progress by 1 when the timer finishes
        activity.progress++;
        // Set progress to 100
        activity.pointProgress.setProgress(100);
        // Show toast
        Toast.makeText(this.activity, "You get 10 coins.", Toast.LENGTH_SHORT).show();

        // Update points
        int points = Integer.parseInt(AppUtilsKt.getPoint());
        // The stored point value must parse as an integer, or parseInt throws and no coins are
        // saved.
        AppUtilsKt.saveString("point", String.valueOf(points + 10));

        // Update video tracking coins
        int tempCoins = Integer.parseInt(AppUtilsKt.getUserString("videotemp"));
        // The same 10 coins are added to the videotemp counter, read and written as a string.
        AppUtilsKt.saveString("videotemp", String.valueOf(tempCoins + 10));
    }
}
