/*
 * Drives the spin screen's countdown label. Each tick writes the remaining seconds into
 * SpinWheelActivity's static timeText, and finishing writes 00. Colors are read through
 * MainAppController.appContext, so both of those static fields must be set before the timer
 * starts.
 */
package app.util;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import work.fromhomeand.earnmoney.daily.Activity.SpinWheelActivity;
import work.fromhomeand.earnmoney.daily.Add_Utils.MainAppController;
import work.fromhomeand.earnmoney.daily.R;

public final class SpinCountdownTimer extends CountDownTimer {
    public SpinCountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {

        SpinWheelActivity.timeText.setTextColor(MainAppController.appContext.getResources().getColor(R.color.white));



        // Seconds within the current minute, as two digits: 75,500 ms gives 75 - 60 = 15, shown as
        // "15". Whole minutes are dropped.
        String hms = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));



        SpinWheelActivity.timeText.setText("Time Left: "+hms);
        SpinWheelActivity.timeText.setTextColor(MainAppController.appContext.getResources().getColor(R.color.colorAccent));
    }

    @Override
    public void onFinish() {
        SpinWheelActivity.timeText.setTextColor(MainAppController.appContext.getResources().getColor(R.color.colorAccent));
        // Finishing shows a fixed zero, since the last tick can fire before the count reaches 0.
        SpinWheelActivity.timeText.setText("Time Left: "+"00");
    }
}
