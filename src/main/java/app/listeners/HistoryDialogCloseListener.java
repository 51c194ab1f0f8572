/*
 * Click handler that closes a dialog and then finishes the HistoryAct that owns it, so one tap
 * leaves the screen.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import work.fromhomeand.earnmoney.daily.Activity.HistoryAct;

public class HistoryDialogCloseListener implements View.OnClickListener{
    public final HistoryAct activity;
    public final Dialog dialog;

    public HistoryDialogCloseListener(HistoryAct activity, Dialog dialog) {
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
