/*
 * Click handler that closes a dialog and then finishes the RedeemProcessActivity holding it, so a
 * single tap leaves that screen.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import work.fromhomeand.earnmoney.daily.Activity.RedeemProcessActivity;

public class RedeemProcessDialogCloseListener implements View.OnClickListener{
    public final RedeemProcessActivity activity;
    public final Dialog dialog;

    public RedeemProcessDialogCloseListener(RedeemProcessActivity activity, Dialog dialog) {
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
