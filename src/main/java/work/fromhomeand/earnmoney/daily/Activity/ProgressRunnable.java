/*
 * Runs on a worker thread started by RedeemProcessActivity and raises the activity's shared
 * progress field by 5, then sleeps one second, then posts a ProgressUpdater to the activity's UI
 * handler. Because the loop tests before adding, the last pass takes progress from 95 to 100, so a
 * run from 0 posts twenty updates over about twenty seconds.
 */
package work.fromhomeand.earnmoney.daily.Activity;

public class ProgressRunnable implements Runnable {
    public final RedeemProcessActivity activity;
    public final RedeemProcessActivity.ProgressAnimation animation;

    public ProgressRunnable(RedeemProcessActivity activity, RedeemProcessActivity.ProgressAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        while (activity.progress < 100) {
            activity.progress += 5;

            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            activity.uiHandler.post(new ProgressUpdater(this));
        }
    }
}
