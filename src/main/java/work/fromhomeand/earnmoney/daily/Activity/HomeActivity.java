/*
 * Builds the home screen. It loads a banner ad, makes sure a referral code is stored, and wires
 * five click targets. The share button and the imgShare icon send a store link through a chooser,
 * while the rate button and the imgMore icon open the store listing. The start button animates,
 * plays a click sound and opens DeshboardActivity. The imgShare and imgMore handlers check
 * connectivity first and, when offline, show the dialog from showNoInternetDialog. hostActivity is
 * set in onCreate and is read by that dialog and by the imgMore handler, so both depend on
 * onCreate having run.
 */
package work.fromhomeand.earnmoney.daily.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.network.AppUtilsKt;

import app.util.BannerAdLoader;

import work.fromhomeand.earnmoney.daily.R;

public class HomeActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and used as the context for the no-internet dialog and the
     * imgMore intent.
     */
    public Activity hostActivity;
    public ImageView rateButton;
    public ImageView shareButton;
    public ImageView startButton;
    public LinearLayout adContainer;

    /**
     * Back returns to the earlier screen.
     */
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_home_activity);
        // FLAG_FULLSCREEN is given as both value and mask, so it hides the status bar for this
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.hostActivity = this;
        this.shareButton = findViewById(R.id.share);
        this.rateButton = findViewById(R.id.rate);
        // A VM policy built with no detect calls replaces any earlier one, leaving no VM-wide
        // StrictMode checks active.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.startButton = findViewById(R.id.btnGetStart);


        adContainer = (LinearLayout) findViewById(R.id.homads);
        // The banner is loaded into the homads container found on the line above, so that lookup
        // must come first.
        new BannerAdLoader(HomeActivity.this).loadBanner(adContainer);

        // Generate a six-character referral code the first time
        if (AppUtilsKt.getRefCode().equals("")) {
            StringBuilder refCode = new StringBuilder();
            // Runs six times, with i counting down from 6 to 1, and appends one character per
            // pass.
            for (int i = 6; i != 0; i--) {
                // Math.random() is in [0, 1), so multiplying by 36 and truncating gives an index
                // from 0 to 35 in the 36-character alphabet; for example, 0.5 gives index 18,
                // which is 'S'.
                refCode.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt((int) (Math.random() * 36.0)));
            }
            // Saved through saveString under the key "refCode".
            AppUtilsKt.saveString("refCode", refCode.toString());
        }
        this.shareButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The text is the app name, then the promotional lines, then a store link whose id
                // is this package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, HomeActivity.this.getResources().getString(R.string.app_name) + "Install this app and earn money.\nCheck below link\nhttp://play.google.com/store/apps/details?id=" + HomeActivity.this.getPackageName());
                sendIntent.setType("text/plain");
                // The chooser lets the user pick the receiving app each time.
                HomeActivity.this.startActivity(Intent.createChooser(sendIntent, "share"));
            }
        });
        this.rateButton.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                try {
                    // If no app handles the market scheme, startActivity throws
                    // ActivityNotFoundException, and the catch opens the same listing as a web
                    // URL.
                    HomeActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + HomeActivity.this.getPackageName())));
                } catch (ActivityNotFoundException ex) {
                    HomeActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(HomeActivity.this.getPackageName()).toString())));
                }
            }
        });
        this.startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The animation and the click sound are started before the dashboard intent is
                // sent.
                AppUtilsKt.startBounceAnimation(HomeActivity.this.startButton);
                AppUtilsKt.playSound(R.raw.click);
                Intent dashboardIntent = new Intent(HomeActivity.this, DeshboardActivity.class);
                HomeActivity.this.startActivity(dashboardIntent);
            }
        });
        this.findViewById(R.id.imgShare).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtilsKt.startBounceAnimation(HomeActivity.this.findViewById(R.id.imgShare));
                // When offline, the dialog is shown and the handler returns, so nothing is shared.
                if (!AppUtilsKt.isNetworkConnected(HomeActivity.this.getApplicationContext())) {
                    HomeActivity.this.showNoInternetDialog();
                    return;
                }
                // Any exception while building or starting the chooser is only logged, so a failed
                // share leaves the screen as it is.
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + HomeActivity.this.getPackageName());
                    sendIntent.setType("text/plain");
                    HomeActivity.this.startActivity(Intent.createChooser(sendIntent, HomeActivity.this.getResources().getString(R.string.share_using)));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        this.findViewById(R.id.imgMore).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtilsKt.startBounceAnimation(HomeActivity.this.findViewById(R.id.imgMore));
                // The same connectivity check as the share icon; the listing opens only when a
                // network is reported.
                if (!AppUtilsKt.isNetworkConnected(HomeActivity.this.getApplicationContext())) {
                    HomeActivity.this.showNoInternetDialog();
                } else {
                    HomeActivity.this.hostActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(HomeActivity.this.getPackageName()).toString())));
                }
            }
        });
    }

    public void showNoInternetDialog() {
        // PopupDialog style on hostActivity, whose transparent window background below lets the
        // layout's own shape show.
        final Dialog dialog = new Dialog(this.hostActivity, R.style.PopupDialog);
        dialog.setContentView(R.layout.layout_dialog_no_internet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back and outside touches are ignored and btnOk is the only way to
        // close it.
        dialog.setCancelable(false);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tvDescription)).setText("No internet connection available.");
        ((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
