/*
 * Dismisses the dialog and finishes SlotMachineActivity on click, requesting a slide-out
 * transition only when no spin is running.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import work.fromhomeand.earnmoney.daily.Activity.SlotMachineActivity;
import work.fromhomeand.earnmoney.daily.R;

public class SlotMachineCloseListener implements View.OnClickListener{

	public final SlotMachineActivity activity;
	public final Dialog dialog;

	public SlotMachineCloseListener(SlotMachineActivity activity, Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// While spinning is true the transition is not overridden, and the default animation
		// applies.
		if (!activity.spinning) {
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		}
		dialog.dismiss();
		activity.finish();
	}
}
