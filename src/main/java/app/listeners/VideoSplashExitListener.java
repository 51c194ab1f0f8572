/*
 * Dialog button handler that finishes the VideoSplashActivity and then dismisses the dialog whose
 * button was tapped; the button index is not checked.
 */
package app.listeners;

import android.content.DialogInterface;

import work.fromhomeand.earnmoney.daily.Activity.VideoSplashActivity;

public class VideoSplashExitListener implements DialogInterface.OnClickListener {
    public final VideoSplashActivity activity;

    public VideoSplashExitListener(VideoSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        dialog.dismiss();
    }
}
