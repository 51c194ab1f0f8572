/*
 * Carries one progress value from the worker thread onto the UI thread, animates the activity's
 * bar toward it and marks the milestone that value reaches.
 */
package work.fromhomeand.earnmoney.daily.Activity;

import android.view.View;

import work.fromhomeand.earnmoney.daily.R;

public class ProgressUpdater implements Runnable {
    public final ProgressRunnable runner;
    // The progress when this update was posted: the worker moves on before the update runs.
    public final int progress;

    public ProgressUpdater(ProgressRunnable runner) {
        this.runner = runner;
        this.progress = runner.activity.progress;
    }

    @Override
    public void run() {
        // Animate to new progress
        RedeemProcessActivity.ProgressAnimation animation = runner.animation;

        // Bound progress between 0 and the bar's maximum
        int boundedProgress = progress < 0 ? 0 : progress;
        animation.endProgress = boundedProgress > animation.progressBar.getMax() ?
                animation.progressBar.getMax() : boundedProgress;

        // Starting from the bar's displayed value lets an update that arrives during a running
        // animation continue from where the bar currently is.
        animation.startProgress = animation.progressBar.getProgress();
        // Duration grows with the distance moved. With msPerUnit at 10, going from 15 to 20 lasts
        // 50 ms.
        animation.setDuration(animation.msPerUnit * Math.abs(animation.endProgress - animation.startProgress));
        animation.progressBar.startAnimation(animation);

        // Update checkboxes based on progress
        if (progress == 20) {
            runner.activity.milestoneBox20.setButtonDrawable(R.drawable.done1);
        }
        if (progress == 40) {
            runner.activity.milestoneBox40.setButtonDrawable(R.drawable.done1);
        }
        if (progress == 60) {
            runner.activity.milestoneBox60.setButtonDrawable(R.drawable.done1);
        }
        if (progress == 75) {
            runner.activity.milestoneBox75.setButtonDrawable(R.drawable.done1);
        }
        if (progress == 90) {
            runner.activity.milestoneBox90.setButtonDrawable(R.drawable.done1);
        }
        if (progress == 100) {
            runner.activity.getMoneyButton.setVisibility(View.VISIBLE);
        }
    }
}
