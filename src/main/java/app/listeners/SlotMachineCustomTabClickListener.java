/*
 * Opens the Qure URL from the activity's settings in a Custom Tab. It builds the view intent and
 * its Custom Tabs extras by hand and fixes the target browser package on the intent.
 */
package app.listeners;

import app.helper.ActivityHelper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import work.fromhomeand.earnmoney.daily.Activity.SlotMachineActivity;
import work.fromhomeand.earnmoney.daily.R;

public class SlotMachineCustomTabClickListener implements View.OnClickListener{

	public final SlotMachineActivity activity;

	public SlotMachineCustomTabClickListener(SlotMachineActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Custom Tabs intent, opened in Chrome
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// ORing in 0xFF000000 forces full opacity, so for example 0x00336699 becomes 0xFF336699.
		Integer toolbarColor = ActivityHelper.getColor(activity, R.color.colorPrimary) | 0xFF000000;
		// A new intent has no extras, so the session key is always added, holding a null binder.
		if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
			Bundle sessionBundle = new Bundle();
			sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
			intent.putExtras(sessionBundle);
		}
		// Allows the tab to open the link as an instant app.
		intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
		Bundle colorBundle = new Bundle();
		if (toolbarColor != null) {
			colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
		}
		intent.putExtras(colorBundle);
		intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
		// Pinning the package means only that browser is chosen to handle the intent.
		intent.setPackage("com.android.chrome");

		// The URL is read from settings on each click, so later changes to it are picked up.
		intent.setData(Uri.parse(activity.settings.getQureUrl()));
		activity.startActivity(intent);
	}
}
