/*
 * Shows the user's profile: mobile number, email, balance, name and photo, all read through
 * AppUtilsKt getters. It adds a toolbar and a banner ad, and wires walletAc to
 * ProfileRedeemClickListener and EditProfile to ProfileUserDetailClickListener. showdata runs in
 * onCreate and again in onResume, so values changed on other screens appear on return. Back shows
 * the same dialogque dialog as the payment screen when getQureUrl is not empty, and otherwise
 * leaves normally.
 */
package work.fromhomeand.earnmoney.daily.Activity;

import com.bumptech.glide.Glide;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.AppUtilsKt;

import app.listeners.ProfileDialogCloseListener;
import app.listeners.ProfileLinkClickListener;
import app.listeners.ProfileRedeemClickListener;
import app.listeners.ProfileUserDetailClickListener;
import app.util.BannerAdLoader;
import app.util.PrefsStore;

import work.fromhomeand.earnmoney.daily.R;

public class ProfileActivity extends AppCompatActivity {
    /**
     * These four text views are filled by showdata and must be found in onCreate before it runs.
     */
    public TextView Mobileno;
    public TextView Totalbal;
    public TextView Uemail;
    public TextView Uname;
    /**
     * Read by onBackPressed for the dialog URLs.
     */
    public PrefsStore settings;
    public CircleImageView img;
    public LinearLayout adContainer;

    public void onBackPressed() {
        // A non-empty getQureUrl shows the dialog and keeps the screen; an empty one uses the
        // default back.
        if (!this.settings.getQureUrl().equalsIgnoreCase("")) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so only the yes listener closes the dialog.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogque);
            Button yes = (Button) dialog.findViewById(R.id.btn_yes);
            ImageView promoImage = dialog.findViewById(R.id.img_qu);
            CardView promoCard = dialog.findViewById(R.id.card_click);
            // The image is loaded only when getBackQureka is not empty.
            if (!this.settings.getBackQureka().equalsIgnoreCase("")) {
                Glide.with(this).load(this.settings.getBackQureka()).into(promoImage);
            }
            promoCard.setOnClickListener(new ProfileLinkClickListener(this));
            yes.setOnClickListener(new ProfileDialogCloseListener(this, dialog));
            dialog.show();
            return;
        }
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_profile_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtilsKt.setupToolbar(this, getResources().getString(R.string.profile), true);
        this.settings = new PrefsStore(this);

        adContainer = (LinearLayout) findViewById(R.id.proads);
        new BannerAdLoader(ProfileActivity.this).loadBanner(adContainer);

        this.Uname = (TextView) findViewById(R.id.user_name);
        this.Mobileno = (TextView) findViewById(R.id.MobileNo);
        this.Uemail = (TextView) findViewById(R.id.Emailid);
        this.Totalbal = (TextView) findViewById(R.id.TotalBalance);
        this.img = (CircleImageView) findViewById(R.id.imgProfile);
        // Runs only after all five views are found; calling it earlier would reach null fields and
        // throw NullPointerException.
        showdata();
        this.findViewById(R.id.walletAc).setOnClickListener(new ProfileRedeemClickListener(this));
        this.findViewById(R.id.EditProfile).setOnClickListener(new ProfileUserDetailClickListener(this));
    }

    public void onResume() {
        super.onResume();
        // onResume also follows onCreate on first launch, so showdata runs twice then.
        this.showdata();
    }

    // "0" marks a value the user has not set yet
    public final void showdata() {
        // A "0" value leaves the view's current text unchanged.
        if (!AppUtilsKt.getMobile().equalsIgnoreCase("0")) {
            this.Mobileno.setText(AppUtilsKt.getMobile());
        }
        if (!AppUtilsKt.getEmail().equalsIgnoreCase("0")) {
            this.Uemail.setText(AppUtilsKt.getEmail());
        }
        // The balance is written every time, with no "0" check.
        this.Totalbal.setText(AppUtilsKt.getPoint());
        if (!AppUtilsKt.getName().equalsIgnoreCase("0")) {
            this.Uname.setText(AppUtilsKt.getName());
        }
        // The photo is set only when getPhoto returns a bitmap; null leaves the current image.
        if (AppUtilsKt.getPhoto() != null) {
            this.img.setImageBitmap(AppUtilsKt.getPhoto());
        }
    }
}
