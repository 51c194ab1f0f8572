/*
 * Shows the invite screen: a banner, an optional native ad from Facebook or Google chosen by the
 * session's ad type, the user's referral code, and a share button that sends an invite text
 * through the system chooser. Pressing back opens a non-cancelable promo dialog when a promo URL
 * is configured, and otherwise leaves normally. The results of each ad load and the dialog's
 * clicks go to listener classes that receive this activity.
 */
package work.fromhomeand.earnmoney.daily.Activity;

import com.bumptech.glide.Glide;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import androidx.appcompat.app.AppCompatActivity;

import app.network.AppUtilsKt;

import app.listeners.ShareAdListener;
import app.listeners.ShareChromeClickListener;
import app.listeners.ShareContentAdListener;
import app.listeners.ShareDialogCloseListener;
import app.listeners.ShareNativeAdListener;
import app.util.BannerAdLoader;
import app.util.PrefsStore;

import work.fromhomeand.earnmoney.daily.R;

public class ShareAppCoinActivity extends AppCompatActivity {

    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout advertisementView;
    public RelativeLayout nativeRelativeLayout;
    public TextView referCodeText;
    public Button shareButton;
    public PrefsStore session;

    @Override
    public void onBackPressed() {
        // The exit dialog appears only when a Qureka URL is configured; otherwise back goes to
        // the previous screen.
        if (!session.getQureUrl().equalsIgnoreCase("")) {
            final Dialog dialog = new Dialog(ShareAppCoinActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogque);
            Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
            ImageView promoImage = dialog.findViewById(R.id.img_qu);
            CardView promoCard = dialog.findViewById(R.id.card_click);
            // The promo image is loaded with Glide only when its URL is non-empty; otherwise the
            // layout's default image stays.
            if (!session.getBackQureka().equalsIgnoreCase("")) {
                Glide.with(this).load(session.getBackQureka()).into(promoImage);

            }
            promoCard.setOnClickListener(new ShareChromeClickListener(this));

            // The close listener receives the dialog itself, because setCancelable(false) leaves
            // this button as the only way out.
            btnYes.setOnClickListener(new ShareDialogCloseListener(this, dialog));
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_share_app_coin_activity);
        AppUtilsKt.setupToolbar(this, getResources().getString(R.string.invite), true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        advertisementView = (LinearLayout) findViewById(R.id.shareads);
        session = new PrefsStore(ShareAppCoinActivity.this);
        // The banner is loaded whatever the ad type, unlike the scratch screen, which shows it
        // only for Google.
        new BannerAdLoader(this).loadBanner(advertisementView);


        nativeRelativeLayout = (RelativeLayout) findViewById(R.id.nativeshow);

            // Native ads load only when "is_native" is "0"; a missing key reads as "" and skips
            // both networks.
            if (session.preferences.getString("is_native", "").equalsIgnoreCase("0")) {
                if (session.getDisplayAdType().equalsIgnoreCase("Facebook")) {
                    if (!session.getFbNtv().equalsIgnoreCase("")) {
                        // The Facebook branch shows the container before loading, while the Google
                        // branch below hides it.
                        nativeRelativeLayout.setVisibility(View.VISIBLE);
                        nativeAd = new NativeAd(this, session.getFbNtv());
                        ShareNativeAdListener nativeAdListener = new ShareNativeAdListener(this);
                        nativeAd.loadAd(
                                nativeAd.buildLoadAdConfig().
                                        withAdListener(nativeAdListener)

                                        .build());
                    }
                } else if (session.getDisplayAdType().equalsIgnoreCase("Google")) {
                    if (!session.getNativeAd().equalsIgnoreCase("")) {
                        nativeRelativeLayout.setVisibility(View.GONE);
                        AdLoader.Builder builder = new AdLoader.Builder(this, session.getNativeAd());

                        // Only content-format native ads are requested, using default video
                        // options.
                        builder.forContentAd(new ShareContentAdListener(this));

                        VideoOptions videoOptions = new VideoOptions.Builder().build();

                        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

                        builder.withNativeAdOptions(nativeAdOptions);

                        AdLoader adLoader = builder.withAdListener(new ShareAdListener(this)).build();

                        adLoader.loadAd(new AdRequest.Builder().build());


                    }
                }
            }

        referCodeText = (TextView) findViewById(R.id.refer_code);
        shareButton = (Button) findViewById(R.id.share_app);
        // The code is written only when non-empty; otherwise the layout's own text stays.
        if (!AppUtilsKt.getRefCode().equals("")) {
            referCodeText.setText(AppUtilsKt.getRefCode());

        }
        // A null typeface resets the view to the default typeface.
        referCodeText.setTypeface(null);


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared text joins share_text, the referral code, share_text1 and the store
                // listing address. Any exception from building or starting the chooser is printed
                // and swallowed, so the screen stays open.
                try {

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text) + " " + AppUtilsKt.getRefCode() + " " + getResources().getString(R.string.share_text1) + "https://play.google.com/store/apps/details?id=work.fromhomeand.earnmoney.daily");

                    intent.setType("text/plain");
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_using)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
