/*
 * Click handler that closes a dialog and then finishes the RedeemActivity that owns it, leaving
 * the screen in one tap.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import work.fromhomeand.earnmoney.daily.Activity.RedeemActivity;

public class RedeemDialogCloseListener implements View.OnClickListener {
    public final RedeemActivity activity;
    public final Dialog dialog;

    public RedeemDialogCloseListener(RedeemActivity activity, Dialog dialog) {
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
