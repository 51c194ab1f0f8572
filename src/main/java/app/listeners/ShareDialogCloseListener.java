/*
 * Closes the share dialog and then ends ShareAppCoinActivity when the view is clicked.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import work.fromhomeand.earnmoney.daily.Activity.ShareAppCoinActivity;

public class ShareDialogCloseListener implements View.OnClickListener {

	public final ShareAppCoinActivity activity;
	public final Dialog dialog;

	public ShareDialogCloseListener(ShareAppCoinActivity activity, Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before finish, so its window is gone while the activity still
		// exists.
		dialog.dismiss();
		activity.finish();
	}
}
