/*
 * Click handler on the profile screen that plays the click sound and then opens RedeemActivity
 * through ActivityHelper.openActivity. It passes the string "false" as that helper's third
 * argument.
 */
package app.listeners;

import android.view.View;

import app.helper.ActivityHelper;
import app.network.AppUtilsKt;
import work.fromhomeand.earnmoney.daily.Activity.ProfileActivity;
import work.fromhomeand.earnmoney.daily.Activity.RedeemActivity;
import work.fromhomeand.earnmoney.daily.R;

public class ProfileRedeemClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public ProfileRedeemClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtilsKt.playSound(R.raw.click);
        ActivityHelper.openActivity(activity, RedeemActivity.class, "false");
    }
}
