/*
 * Click handler that closes a dialog and then finishes the ProfileActivity that owns it, leaving
 * the screen in one tap.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import work.fromhomeand.earnmoney.daily.Activity.ProfileActivity;

public class ProfileDialogCloseListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final Dialog dialog;

    public ProfileDialogCloseListener(ProfileActivity activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before finish keeps the dialog window from outliving its activity.
        dialog.dismiss();
        activity.finish();
    }
}
