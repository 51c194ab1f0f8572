/*
 * Click handler on the profile screen that plays the click sound and starts
 * UserDetailChangeActivity with an explicit intent. The profile activity is not finished, so it
 * stays on the back stack beneath the new screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.network.AppUtilsKt;
import work.fromhomeand.earnmoney.daily.Activity.ProfileActivity;
import work.fromhomeand.earnmoney.daily.Activity.UserDetailChangeActivity;
import work.fromhomeand.earnmoney.daily.R;

public class ProfileUserDetailClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public ProfileUserDetailClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtilsKt.playSound(R.raw.click);
        Intent intent = new Intent(activity, UserDetailChangeActivity.class);
        activity.startActivity(intent);
    }
}
