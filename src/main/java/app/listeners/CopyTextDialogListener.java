/*
 * Handles a click by playing a bounce animation on the given text view and then closing the
 * dialog, using the two references stored at construction.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.network.AppUtilsKt;

import work.fromhomeand.earnmoney.daily.Activity.SlotMachineActivity;

public class CopyTextDialogListener implements View.OnClickListener {

	public final Dialog dialog;
	public final TextView textView;

	public CopyTextDialogListener(SlotMachineActivity activity, TextView textView, Dialog dialog) {
		this.textView = textView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The animation starts on the text view first, and the dialog is dismissed right after.
		AppUtilsKt.startBounceAnimation(textView);
		dialog.dismiss();
	}
}
