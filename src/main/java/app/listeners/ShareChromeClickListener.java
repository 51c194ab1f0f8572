/*
 * Builds the Custom Tabs extras by hand on a plain VIEW intent and starts it with the Chrome
 * package set.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.helper.ActivityHelper;
import work.fromhomeand.earnmoney.daily.Activity.ShareAppCoinActivity;
import work.fromhomeand.earnmoney.daily.R;

/**
 * Opens session's URL in a Chrome Custom Tab.
 */
public class ShareChromeClickListener implements View.OnClickListener {
    public final ShareAppCoinActivity activity;

    public ShareChromeClickListener(ShareAppCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Custom Tabs intent opened in Chrome
        Intent customTabIntent = new Intent(Intent.ACTION_VIEW);
        // ORing in 0xFF000000 forces full alpha, so a translucent colorPrimary still gives an
        // opaque toolbar.
        Integer toolbarColor = ActivityHelper.getColor(activity, R.color.colorPrimary) | 0xFF000000;
        // A session extra, even one holding a null binder, is what marks the intent as a Custom
        // Tab request.
        if (!customTabIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionExtras = new Bundle();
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

        // Setting the package limits the intent to Chrome. With no Chrome installed, startActivity
        // throws ActivityNotFoundException, which is not caught here.
        customTabIntent.setPackage("com.android.chrome");
        customTabIntent.setData(Uri.parse(activity.session.getQureUrl()));
        activity.startActivity(customTabIntent, null);
    }
}
