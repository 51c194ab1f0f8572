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
    public void onTick(long l) {
        // Splits the remaining time into hours, minutes and seconds without zero padding. For
        // example, 3725000 ms gives 3725 s, shown as "1:2:5".
        long sec = l / 1000;

        int horas = (int) (sec / 3600);
        l = sec - (horas * 3600);
        int min = (int) l / 60;
        l = l - (min * 60);
        activity.rewardText.setText(horas + ":" + min + ":" + l);
    }

    @Override
    public void onFinish() {
        activity.rewardText.setText("00:00:00");

        // The click count is reset on every finish. Options are restored only if the main layout
        // was hidden.
        activity.clickCount = 0;

        if (activity.mainLayout.getVisibility() == View.GONE) {
            activity.mainLayout.setVisibility(View.VISIBLE);

            activity.rotateImage.setVisibility(View.VISIBLE);
            activity.rotateImage1.setVisibility(View.VISIBLE);
            activity.rotateImage2.setVisibility(View.VISIBLE);
            activity.rotateImage3.setVisibility(View.VISIBLE);
            activity.rotateImage4.setVisibility(View.VISIBLE);
            activity.rotateImage5.setVisibility(View.VISIBLE);

            // Every rotate image is shown and every rotate layout is hidden, so each option starts
            // over.
            activity.rotateLayout.setVisibility(View.GONE);
            activity.rotateLayout1.setVisibility(View.GONE);
            activity.rotateLayout2.setVisibility(View.GONE);
            activity.rotateLayout3.setVisibility(View.GONE);
            activity.rotateLayout4.setVisibility(View.GONE);
            activity.rotateLayout5.setVisibility(View.GONE);

            // All three options go back to the gift_open image.
            activity.optionImage1.setImageResource(R.drawable.gift_open);
            activity.optionImage2.setImageResource(R.drawable.gift_open);
            activity.optionImage3.setImageResource(R.drawable.gift_open);
        }

        // The timer layout is hidden only if it is currently visible.
        if (activity.timerLayout.getVisibility() == View.VISIBLE){
            activity.timerLayout.setVisibility(View.GONE);
        }
    }
}
