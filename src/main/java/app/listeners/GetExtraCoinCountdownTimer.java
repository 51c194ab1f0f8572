/*
 * Drives the reward countdown on GetExtraCoinActivity. Each tick writes the remaining time into
 * rewardText as hours:minutes:seconds. On finish it shows zeros, clears the round counters,
 * restores the picking screen if it was hidden and hides the timer layout.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import work.fromhomeand.earnmoney.daily.Activity.GetExtraCoinActivity;
import work.fromhomeand.earnmoney.daily.R;

public class GetExtraCoinCountdownTimer extends CountDownTimer {

    public final GetExtraCoinActivity activity;

    public GetExtraCoinCountdownTimer(GetExtraCoinActivity activity, long time, long interval){
        super(time, interval);

        this.activity = activity;
    }


    @Override
    public void onTick(long remaining) {
        // Example: 3725400 ms gives sec 3725 and hours 1, which leaves 125, then min 2 and
        // remaining 5, shown as "1:2:5".
        long sec = remaining / 1000;

        int hours = (int) (sec / 3600);
        // From here on the parameter holds leftover seconds, not milliseconds.
        remaining = sec - (hours * 3600);
        int min = (int) remaining / 60;
        remaining = remaining - (min * 60);
        activity.rewardText.setText(hours + ":" + min + ":" + remaining);
    }

    @Override
    public void onFinish() {
        // Fixed text replaces the last tick's value when the timer ends.
        activity.rewardText.setText("00:00:00");

        // The click count and the round's total are reset on every finish. Options are restored
        // only if the main layout was hidden.
        activity.clickCount = 0;
        activity.roundTotal = 0;

        if (activity.mainLl.getVisibility() == View.GONE) {
            activity.mainLl.setVisibility(View.VISIBLE);

            // All six img_rotate views are shown and the six rl_rotate layouts hidden.
            activity.img_rotate.setVisibility(View.VISIBLE);
            activity.img_rotate1.setVisibility(View.VISIBLE);
            activity.img_rotate2.setVisibility(View.VISIBLE);
            activity.img_rotate3.setVisibility(View.VISIBLE);
            activity.img_rotate4.setVisibility(View.VISIBLE);
            activity.img_rotate5.setVisibility(View.VISIBLE);

            activity.rl_rotate.setVisibility(View.GONE);
            activity.rl_rotate1.setVisibility(View.GONE);
            activity.rl_rotate2.setVisibility(View.GONE);
            activity.rl_rotate3.setVisibility(View.GONE);
            activity.rl_rotate4.setVisibility(View.GONE);
            activity.rl_rotate5.setVisibility(View.GONE);

            // The three options get the gift_open image back.
            activity.option1.setImageResource(R.drawable.gift_open);
            activity.option2.setImageResource(R.drawable.gift_open);
            activity.option3.setImageResource(R.drawable.gift_open);
        }

        // This check runs whether or not the main layout was restored above.
        if (activity.timerRl.getVisibility() == View.VISIBLE){
            activity.timerRl.setVisibility(View.GONE);
        }
    }
}
