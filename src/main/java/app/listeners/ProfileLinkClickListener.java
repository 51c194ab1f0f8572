/*
 * Click handler that opens a URL in Chrome as a Custom Tab. The URL comes from the profile
 * screen's settings through getQureUrl. It builds a view intent with Custom Tabs extras and a
 * toolbar in the app's primary colour, then starts it from the ProfileActivity.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.helper.ActivityHelper;
import work.fromhomeand.earnmoney.daily.Activity.ProfileActivity;
import work.fromhomeand.earnmoney.daily.R;

public class ProfileLinkClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileLinkClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Custom Tabs intent opened in Chrome
        Intent customTabIntent = new Intent(Intent.ACTION_VIEW);
        // ORing with 0xFF000000 makes the colour fully opaque, so a resource colour of 0x3F51B5
        // becomes 0xFF3F51B5.
        Integer toolbarColor = ActivityHelper.getColor(activity, R.color.colorPrimary) | 0xFF000000;
        if (!customTabIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionExtras = new Bundle();
            // Putting the session key, even with a null binder, is what lets Chrome treat the
            // intent as a Custom Tab.
            sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
            customTabIntent.putExtras(sessionExtras);
        }
        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Bundle colorExtras = new Bundle();
        if (toolbarColor != null) {
            colorExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        }
        customTabIntent.putExtras(colorExtras);
        customTabIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

        // Pinning the package means only Chrome can handle this intent, so Chrome must be
        // installed for the launch to go through.
        customTabIntent.setPackage("com.android.chrome");
        customTabIntent.setData(Uri.parse(activity.settings.getQureUrl()));
        activity.startActivity(customTabIntent, null);
    }
}
