/*
 * Click handler that closes a dialog and then finishes the PaymentDoneActivity holding it, so a
 * single tap leaves that screen.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import work.fromhomeand.earnmoney.daily.Activity.PaymentDoneActivity;

public class PaymentDoneDialogCloseListener implements View.OnClickListener{
    public final PaymentDoneActivity activity;
    public final Dialog dialog;

    public PaymentDoneDialogCloseListener(PaymentDoneActivity activity, Dialog dialog) {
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
