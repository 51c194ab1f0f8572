/*
 * Runs a lucky-spin wheel screen that awards points, limits spins, and shows ads from either
 * Facebook or Google, picked by the stored display-ad type. onCreate reads the ad settings,
 * creates and preloads the interstitial and rewarded-video ads for that network, toggles the
 * banner views and wires the buttons. A spin rotates the wheel image to a random angle, maps the
 * resting angle to one of twelve prize sectors, saves the points and spin counters, and shows a
 * result dialog. That dialog's OK button either shows an interstitial or goes straight to
 * onInterstitialDone. A finished rewarded video sets flags that onResume turns into 20 bonus
 * points and restored spins; spins left is getTotalSpin minus getCustomTotalSpin, and a spin
 * starts only when timeText reads "Time Left: 00".
 */
package work.fromhomeand.earnmoney.daily.Activity;

import app.helper.ActivityHelper;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;

import androidx.appcompat.app.AppCompatActivity;

import app.network.AppUtilsKt;

import app.listeners.SpinWheelNativeAdListener;
import app.listeners.SpinWheelCountdownTimer;
import app.util.SpinCountdownTimer;
import app.util.ContactsDbHelper;
import app.util.BannerAdLoader;
import app.util.PrefsStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import work.fromhomeand.earnmoney.daily.ModelClass.AddModel;
import work.fromhomeand.earnmoney.daily.R;

/**
 * Holds the ad objects for both networks side by side. onCreate creates only those matching
 * getDisplayAdType and a non-empty unit id, so the rest stay null, and their uses are guarded by
 * the type, the id or a null check.
 */
public class SpinWheelActivity extends AppCompatActivity {
    /**
     * Static, so the view reference outlives this activity instance and other classes can reach it
     * without a reference; each onCreate assigns it again.
     */
    public static LinearLayout watchVideoLayout;
    /**
     * Shared generator for the extra 0..359 degrees added to the fixed 7000-degree spin.
     */
    public static final Random RANDOM = new Random();
    /**
     * Static like watchVideoLayout. Its exact text "Time Left: 00" gates both a spin and the
     * out-of-spins video offer, so whatever writes this view controls when spinning is allowed.
     */
    public static TextView timeText;
    public static TextView watchVideoText;
    /**
     * Prize per 30-degree sector, read by onAnimationEnd: entry i covers resting degrees from
     * (2i+1)*15 up to (2i+3)*15. So "02" spans 15 to 45, and the last entry "01" spans 345 to 375,
     * which also catches the value 360. Entries are parsed as integers, so the leading zeros are
     * only text.
     */
    public static final String[] SECTOR_PRIZES = {"02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "01"};
    public PrefsStore settings;
    public ImageView wheelImage;
    public ImageView spinButton;
    public Activity hostActivity;
    /**
     * End angle of the last rotation, 7000 or more after a spin; the next spin starts from it
     * modulo 360 so the wheel continues from where it rests.
     */
    public int targetAngle = 0;
    public int startAngle = 0;
    public RewardedVideoAdListener fbRewardedVideoListener;
    public InterstitialAdListener fbInterstitialListener;
    public InterstitialAd googleInterstitial;
    public RewardedVideoAd fbRewardedVideoAd;
    public AdRequest adRequest;
    public com.facebook.ads.InterstitialAd fbInterstitial;
    public com.google.android.gms.ads.reward.RewardedVideoAd rewardedVideoAd;
    /**
     * Counts finished result dialogs since an interstitial was last shown; onInterstitialDone
     * compares it with getFullNextCount to decide when to request a new interstitial.
     */
    public int interstial_counter = 0;
    public Dialog dialog;
    public ContactsDbHelper historyDatabase;
    public TextView spinText;
    public Dialog timerDialog, sorryDialog;
    public LinearLayout extraCoinLayout, watchVideosLayout, scratchCardLayout;
    /**
     * Kept as a string; the value "true" from the launching intent relabels the result dialog
     * button to "Next".
     */
    public String firstTimeLogin = "false";
    public LinearLayout spinads;
    public LinearLayout nativeBannerLayout;
    /**
     * rewardRecieved is set by the network's reward callback and cleared on close. The other two
     * flags are set together when a rewarded video closes, and onResume consumes them.
     */
    public boolean rewardRecieved = false;
    public boolean refreshBalance = false;
    public boolean reward_20Points = false;

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, so back closes this screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_spin_wheel_activity);
        // The fullscreen flag hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hostActivity = this;

        AppUtilsKt.getPrefs("UserData");// SharedPreference Initialization

        AppUtilsKt.setupToolbar(hostActivity, getResources().getString(R.string.luckySpinner), true);// Toolbar Initialization

        // Without extras, firstTimeLogin keeps its "false" default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            firstTimeLogin = extras.getString("firstTimeLogin");
        }

        // Receives one history row per spin in onAnimationEnd.
        historyDatabase = new ContactsDbHelper(this);

        spinads = (LinearLayout) findViewById(R.id.spinads);
        // Created before any ad setup because every ad branch below reads its display type and
        // unit ids.
        settings = new PrefsStore(this);

        // The Facebook interstitial is built only when an id is stored. An empty id leaves
        // fbInterstitial null, and both the OK handler and loadFacebookInterstitial check for
        // that.
        if (settings.getDisplayAdType().equalsIgnoreCase("Facebook")) {
            if (!settings.getFbInr().equalsIgnoreCase("")) {
                //Facebook ads Interstitial Ads
                fbInterstitial = new com.facebook.ads.InterstitialAd(this, settings.getFbInr());
                fbInterstitialListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }


                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Closing the ad continues the same path as the no-ad case, so the result
                        // dialog is dismissed and the reload counter is updated.
                        onInterstitialDone();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                // Call Function
                loadFacebookInterstitial();
            }
        }
        // Same pattern for Google: with an empty interstitial id, googleInterstitial stays null
        // and loadGoogleInterstitial does nothing.
        if (settings.getDisplayAdType().equalsIgnoreCase("Google")) {
            //Google ads Interstitial Ads
            if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                googleInterstitial = new InterstitialAd(this);
                googleInterstitial.setAdUnitId(settings.getInterstitialAdsId());
                googleInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // super runs first, then the shared post-dialog step, exactly as in the
                        // Facebook dismissal.
                        onInterstitialDone();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                });
                //Call Function
                loadGoogleInterstitial();
            }
        }
        String isbanner = settings.preferences.getString("isbanner", "");
        // The loader runs only when the layout was hidden, so a view already visible is not loaded
        // again. Every other setting combination hides the banner container.
        if (isbanner.equalsIgnoreCase("0") && settings.getDisplayAdType().equalsIgnoreCase("Google")) {  //if banner is 0 and google ads are used then enable banner and show it
            if (spinads.getVisibility() == View.GONE) {
                spinads.setVisibility(View.VISIBLE);
                BannerAdLoader bannerAdLoader = new BannerAdLoader(this);
                bannerAdLoader.loadBanner(spinads);
            }
        } else { // otherwise disable banner
            if (spinads.getVisibility() == View.VISIBLE) {
                spinads.setVisibility(View.GONE);
            }
        }
        nativeBannerLayout = (LinearLayout) findViewById(R.id.ntvbnnerad1);
        // The native banner needs the Facebook type, the native flag "0", a hidden layout and a
        // stored id. SpinWheelNativeAdListener receives this activity and the ad, and handles the
        // load result.
        if (settings.getDisplayAdType().equalsIgnoreCase("Facebook") && settings.getIsNativeBanner().equalsIgnoreCase("0")) {   //fb native banner check
            if (nativeBannerLayout.getVisibility() == View.GONE) {
                nativeBannerLayout.setVisibility(View.VISIBLE);
                if (!settings.getFbNtvBnr().equals("") && settings.getIsNativeBanner().equals("0")) {
                    com.facebook.ads.NativeBannerAd nativeBannerAd1 = new com.facebook.ads.NativeBannerAd(hostActivity, settings.getFbNtvBnr());
                    SpinWheelNativeAdListener nativeAdListener = new SpinWheelNativeAdListener(SpinWheelActivity.this, nativeBannerAd1);
                    nativeBannerAd1.loadAd(nativeBannerAd1.buildLoadAdConfig().withAdListener(nativeAdListener).build());
                }
            }
        } else {
            if (nativeBannerLayout.getVisibility() == View.VISIBLE) {
                nativeBannerLayout.setVisibility(View.GONE);
            }
        }
        // Views are looked up after the ad setup; the static fields are reassigned on every
        // onCreate.
        spinText = (TextView) findViewById(R.id.tvSpin);
        timeText = (TextView) findViewById(R.id.tvTime);
        extraCoinLayout = (LinearLayout) findViewById(R.id.llextracoin);
        watchVideosLayout = (LinearLayout) findViewById(R.id.llwatchvideos);
        scratchCardLayout = (LinearLayout) findViewById(R.id.llscratchcard);
        watchVideoLayout = (LinearLayout) findViewById(R.id.llWatchVideoAds);
        watchVideoText = (TextView) findViewById(R.id.tvWatchVideoAd);

        settings.getVideoCount();
        settings.getCustomVideoCount();
        // ads
        if (settings.getDisplayAdType().equalsIgnoreCase("Facebook")) {
            // The rewarded video is loaded as soon as it is created, so it may already be ready
            // when the out-of-spins dialog offers it.
            if (!settings.getFbVdo().equalsIgnoreCase("")) {
                fbRewardedVideoAd = new RewardedVideoAd(this, settings.getFbVdo());
                fbRewardedVideoListener = new RewardedVideoAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        adError.getErrorMessage();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        // Completing the video only marks the reward; it is applied when the video
                        // closes.
                        rewardRecieved = true;
                    }

                    @Override
                    public void onRewardedVideoClosed() {
                        // Reward bookkeeping happens on close: one more counted video, both flags
                        // set for onResume, and rewardRecieved cleared so a later close without
                        // completion grants nothing.
                        if (rewardRecieved) {
                            settings.setCustomVideoCount(settings.getCustomVideoCount() + 1);
                            refreshBalance = true;
                            reward_20Points = true;
                            rewardRecieved = false;
                        }
                    }
                };
                fbRewardedVideoAd.loadAd(fbRewardedVideoAd.buildLoadAdConfig().withAdListener(fbRewardedVideoListener).build());
            }
        }
        if (settings.getDisplayAdType().equalsIgnoreCase("Google")) {
            if (!settings.getVideoAd().equalsIgnoreCase("")) {
                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
                // The listener is attached before loadGoogleRewardedVideo fetches the instance
                // again and loads it, so reward and close events reach this handler.
                rewardedVideoAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                    }

                    @Override
                    public void onRewardedVideoAdOpened() {

                    }

                    @Override
                    public void onRewardedVideoStarted() {

                    }

                    @Override
                    public void onRewardedVideoAdClosed() {
                        if (rewardRecieved) {
                            settings.setCustomVideoCount(settings.getCustomVideoCount() + 1);
                            refreshBalance = true;
                            reward_20Points = true;
                            rewardRecieved = false;
                        }
                    }

                    @Override
                    public void onRewarded(RewardItem rewardItem) {
                        // Google reports the reward here; its onRewardedVideoCompleted is left
                        // empty and grants nothing.
                        rewardRecieved = true;
                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication() {

                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int i) {

                    }

                    @Override
                    public void onRewardedVideoCompleted() {

                    }
                });
                loadGoogleRewardedVideo();
            }
        }

        // A tap requests a fresh rewarded video from the active network, disables this layout, and
        // starts a 15-second SpinWheelCountdownTimer that ticks each second and is given this
        // activity. This class never re-enables the layout itself.
        watchVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtilsKt.startBounceAnimation(watchVideoLayout);
                AppUtilsKt.playSound(R.raw.click);
                if (settings.getDisplayAdType().equalsIgnoreCase("Facebook")) {
                    if (!settings.getFbVdo().equalsIgnoreCase("")) {
                        fbRewardedVideoAd.loadAd(fbRewardedVideoAd.buildLoadAdConfig().withAdListener(fbRewardedVideoListener).build());
                    }
                }
                if (settings.getDisplayAdType().equalsIgnoreCase("Google")) {
                    if (!settings.getVideoAd().equalsIgnoreCase("")) {
                        loadGoogleRewardedVideo();
                    }
                }
                watchVideoLayout.setEnabled(false);
                new SpinWheelCountdownTimer(SpinWheelActivity.this, 15000, 1000).start();
            }
        });

        // Each of these cards opens another screen through ActivityHelper with the extra "false".
        scratchCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtilsKt.playSound(R.raw.click);
                AppUtilsKt.startBounceAnimation(scratchCardLayout);
                ActivityHelper.openActivity(SpinWheelActivity.this, ScratchCardActivity.class, "false");
            }
        });
        watchVideosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtilsKt.playSound(R.raw.click);
                AppUtilsKt.startBounceAnimation(watchVideosLayout);
                ActivityHelper.openActivity(SpinWheelActivity.this, VideoSplashActivity.class, "false");


            }
        });
        extraCoinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtilsKt.startBounceAnimation(extraCoinLayout);
                ActivityHelper.openActivity(SpinWheelActivity.this, GetExtraCoinActivity.class, "false");
            }
        });
        wheelImage = findViewById(R.id.imgLuckyWheel);
        spinButton = findViewById(R.id.imgSpinButton);

        // Spins left is total allowed minus used; e.g. total 5 and used 2 shows "Spin Left: 3".
        spinText.setText("Spin Left: " + String.valueOf(settings.getTotalSpin() - settings.getCustomTotalSpin()));
        AppUtilsKt.startBounceContinueAnimation(spinButton);
        if (settings.getTotalSpin() == settings.getCustomTotalSpin()) {
            spinText.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            spinText.setTextColor(getResources().getColor(R.color.colorAccent));
        }

        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled at the start of the click and re-enabled at the end of the same
                // handler, whichever branch runs.
                spinButton.setEnabled(false);
                // A spin needs unused spins and the timer text at exactly "Time Left: 00". matches
                // is a whole-string regex, and this pattern has no special characters, so it acts
                // as equality.
                if (settings.getTotalSpin() > settings.getCustomTotalSpin()) {
                    AppUtilsKt.startBounceAnimation(spinButton);
                    if (timeText.getText().toString().matches("Time Left: 00")) {
                        // The rotation starts at the current resting angle reduced to 0..359 and
                        // ends at 7000 plus 0..359 degrees, about nineteen full turns. Example: a
                        // previous target of 7100 makes this spin start at 260.
                        startAngle = targetAngle % 360;
                        targetAngle = 7000 + RANDOM.nextInt(360);
                        // The pivot is the image center. fillAfter keeps the wheel at the final
                        // angle for the next spin, and the decelerate interpolator slows it to a
                        // stop over seven seconds.
                        RotateAnimation rotate = new RotateAnimation(startAngle, targetAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(7000);
                        rotate.setFillAfter(true);
                        rotate.setInterpolator(new DecelerateInterpolator());
                        rotate.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                                AppUtilsKt.playSound(R.raw.spin_wheel);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Defaults to 1 point when no sector matches. That happens for
                                // resting degrees 1 to 14, the part of the "01" sector that wraps
                                // past zero.
                                int currentNumber = 1;
                                try {
                                    // Measures the resting angle in the opposite direction, giving
                                    // 1..360. Example: target 7100 gives 7100 % 360 = 260, so
                                    // degrees = 100; that falls in 75..105 at i = 2 and pays "04",
                                    // i.e. 4 points.
                                    int degrees = 360 - targetAngle % 360;
                                    String value = null;
                                    for (int i = 0; i < SECTOR_PRIZES.length; i++) {
                                        if (degrees >= (2 * i + 1) * 15 && degrees < (2 * i + 3) * 15) {
                                            try {
                                                value = SECTOR_PRIZES[i];
                                            } catch (Exception ex) {
                                                System.out.println(ex.toString());
                                            }
                                        }
                                        if (value != null) {
                                            currentNumber = Integer.parseInt(value);
                                            break;
                                        }
                                    }
                                } catch (NumberFormatException ex) {
                                    // keeps the default of 1 point
                                }

                                // refresh user point
                                AppUtilsKt.saveString("point", String.valueOf(Integer.parseInt(AppUtilsKt.getPoint()) + currentNumber));
                                // The prize is added to both point and tempPoint, which are read
                                // back, parsed and saved as strings.
                                AppUtilsKt.saveString("tempPoint", String.valueOf(Integer.parseInt(AppUtilsKt.getTempPoint()) + currentNumber));


                                // Marks one spin used. spintemp accumulates the prize, spinCount
                                // grows by one, and scratchBySpin drops by one before the dialog
                                // reads it.
                                settings.setCustomTotalSpin(settings.getCustomTotalSpin() + 1);
                                AppUtilsKt.saveString("spintemp", String.valueOf(Integer.parseInt(AppUtilsKt.getUserString("spintemp")) + currentNumber));
                                AppUtilsKt.saveString("spinCount", String.valueOf(Integer.parseInt(AppUtilsKt.getPrefs("UserData").getString("spinCount", "0")) + 1));
                                // The decrement runs before the dialog check, so a stored "1"
                                // becomes "0" on this spin and the dialog announces a scratch
                                // card; a stored "2" becomes "1" and gives the plain message.
                                AppUtilsKt.saveString("scratchBySpin", String.valueOf(Integer.parseInt(AppUtilsKt.getPrefs("UserData").getString("scratchBySpin", "0")) - 1));
                                // The toolbar is set up again only after the new point values are
                                // stored, with the same call onCreate makes.
                                AppUtilsKt.setupToolbar(hostActivity, getResources().getString(R.string.luckySpinner), true);
                                spinText.setText("Spin Left: " + String.valueOf(settings.getTotalSpin() - settings.getCustomTotalSpin()));
                                if (settings.getTotalSpin() == settings.getCustomTotalSpin()) {
                                    spinText.setTextColor(getResources().getColor(R.color.colorAccent));
                                }
                                AppUtilsKt.playSound(R.raw.dialog);
                                // The result dialog is not cancelable, so it closes only through
                                // onInterstitialDone, reached from the OK button or from an
                                // interstitial closing.
                                dialog = new Dialog(hostActivity, R.style.PopupDialog);
                                dialog.setContentView(R.layout.dialog_dailycheckspinscratch);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.setCancelable(false);
                                dialog.show();

                                final TextView description = (TextView) dialog.findViewById(R.id.tvDescription);
                                final Button okButton = (Button)
                                        dialog.findViewById(R.id.btnOk);
                                if (firstTimeLogin.equals("true")) {
                                    okButton.setText("Next");
                                }
                                final int spinWinPoint = currentNumber;
                                // Both branches store the same history row (source "SpinWheel",
                                // local timestamp, points won); only the message differs.
                                if (AppUtilsKt.getPrefs("UserData").getString("scratchBySpin", "0").equals("0")) {
                                    description.setText("You won " + spinWinPoint + " points, and get 1 scratch card!");
                                    historyDatabase.addContact(new AddModel("SpinWheel",
                                            new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()),
                                            String.valueOf(spinWinPoint)));
                                } else {
                                    description.setText("You won " + spinWinPoint + " points!");
                                    historyDatabase.addContact(new AddModel("SpinWheel",
                                            new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()),
                                            String.valueOf(spinWinPoint)));
                                }

                                okButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AppUtilsKt.playSound(R.raw.click);
                                        AppUtilsKt.startBounceAnimation(okButton);
                                        // If the chosen network has a loaded interstitial, it is
                                        // shown, the counter is reset to 0, and its close callback
                                        // later calls onInterstitialDone. Otherwise
                                        // onInterstitialDone runs at once.
                                        if (settings.getDisplayAdType().equalsIgnoreCase("Facebook")) {
                                            if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                                                interstial_counter = 0;
                                                fbInterstitial.show();
                                            } else {
                                                onInterstitialDone();
                                            }
                                        } else if (settings.getDisplayAdType().equalsIgnoreCase("Google")) {
                                            if (googleInterstitial != null && googleInterstitial.isLoaded()) {
                                                interstial_counter = 0;
                                                googleInterstitial.show();
                                            } else {
                                                onInterstitialDone();
                                            }
                                        } else {
                                            onInterstitialDone();
                                        }
                                    }
                                });
                                // A 15-second SpinCountdownTimer ticking each second starts once
                                // the result is saved; it is created without a reference to this
                                // activity.
                                new SpinCountdownTimer(15000, 1000).start();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        wheelImage.startAnimation(rotate);
                    } else {
                        // Spins remain but the timer text is not at 00, so the spin is refused
                        // with an error sound and a dialog asking the user to wait.
                        AppUtilsKt.playSound(R.raw.error);
                        timerDialog = new Dialog(hostActivity, R.style.PopupDialog);
                        timerDialog.setContentView(R.layout.layout_dialog_spin_timer);
                        timerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        timerDialog.show();
                        final TextView description_text = (TextView) timerDialog.findViewById(R.id.tvDescription);
                        description_text.setText("Please wait until 15 seconds to finish.");
                        final Button okButton = (Button)
                                timerDialog.findViewById(R.id.btnOk);
                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtilsKt.playSound(R.raw.click);
                                timerDialog.dismiss();
                            }
                        });


                    }
                } else {

                    // Out of spins. With the timer at 00, a rewarded-video offer appears while
                    // getVideoCount is at least getCustomVideoCount; otherwise a toast says the
                    // day's spins are done. While the timer runs, a wait dialog appears instead.
                    AppUtilsKt.playSound(R.raw.error);

                    if (timeText.getText().toString().matches("Time Left: 00")) {
                        timeText.setTextColor(getResources().getColor(R.color.colorAccent));
                        if (settings.getVideoCount() >= settings.getCustomVideoCount()) {
                            // This dialog keeps the default cancelable behaviour. The Watch button
                            // calls showRewardedVideo without dismissing it.
                            sorryDialog = new Dialog(hostActivity, R.style.PopupMenu);
                            sorryDialog.setContentView(R.layout.dialog_out_of_slotspin);
                            sorryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            sorryDialog.show();
                            final TextView watch_btn = (TextView) sorryDialog.findViewById(R.id.btnWatch);
                            final TextView later_btn = (TextView) sorryDialog.findViewById(R.id.btnLetter);

                            watch_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtilsKt.startBounceAnimation(watch_btn);


                                    showRewardedVideo();

                                }
                            });
                            later_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtilsKt.startBounceAnimation(later_btn);
                                    sorryDialog.dismiss();

                                }
                            });
                        } else {
                            Toast.makeText(SpinWheelActivity.this, "Todays Spin Is Complete", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        timerDialog = new Dialog(hostActivity, R.style.PopupDialog);
                        timerDialog.setContentView(R.layout.layout_dialog_spin_timer);
                        timerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        timerDialog.show();
                        final TextView description_text = (TextView) timerDialog.findViewById(R.id.tvDescription);
                        final Button okButton = (Button)
                                timerDialog.findViewById(R.id.btnOk);
                        description_text.setText("Please wait until 30 seconds to finish.");
                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timerDialog.dismiss();
                            }
                        });
                    }
                }
                // Reached after every branch above, including those that only showed a dialog or
                // toast.
                spinButton.setEnabled(true);
                AppUtilsKt.startBounceContinueAnimation(spinButton);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are set together when a rewarded video closes, so the first resume after a
        // reward pays the 20 points and restores the spins.
        if (reward_20Points) {
            // Each flag is cleared before its work, so a later resume does not pay or restore
            // twice.
            reward_20Points = false;
            AppUtilsKt.saveString("point", String.valueOf(Integer.parseInt(AppUtilsKt.getPoint()) + 20));
            AppUtilsKt.saveString("tempPoint", String.valueOf(Integer.parseInt(AppUtilsKt.getTempPoint()) + 20));
            AppUtilsKt.setupToolbar(hostActivity, getResources().getString(R.string.luckySpinner), true);
        }
        if (refreshBalance) {
            refreshBalance = false;
            // Used spins drop by the stored "spinonvideo" int, 0 when absent. Example: total 5,
            // used 5, spinonvideo 3 gives used 2 and "Spin Left: 3"; spinCount is then set to "3".
            settings.setCustomTotalSpin(settings.getCustomTotalSpin() - settings.preferences.getInt("spinonvideo", 0));
            AppUtilsKt.saveString("spinCount", "3");
            spinText.setText("Spin Left: " + String.valueOf(settings.getTotalSpin() - settings.getCustomTotalSpin()));
            spinText.setTextColor(getResources().getColor(R.color.colorAccent));
        }


        // On every resume the label color shows whether any spins remain.
        if (settings.getTotalSpin() == settings.getCustomTotalSpin()) {
            spinText.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            spinText.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        settings.getVideoCount();
        settings.getCustomVideoCount();
    }

    /**
     * Runs after the result dialog, whether or not an interstitial was shown. A new interstitial
     * is requested only when the counter equals getFullNextCount; otherwise the counter grows by
     * one. Example with getFullNextCount 2 and no ad shown: 0 becomes 1, then 2, and the third
     * call reloads and leaves it at 2. The result dialog is dismissed last in each case.
     */
    public void onInterstitialDone() {

        if (interstial_counter == settings.getFullNextCount()) {
            if (settings.getDisplayAdType().equalsIgnoreCase("Facebook")) {
                loadFacebookInterstitial();
            } else if (settings.getDisplayAdType().equalsIgnoreCase("Google")) {
                loadGoogleInterstitial();
            }

        } else {
            interstial_counter++;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows the rewarded video only when the chosen network reports one ready, and for Facebook
     * not invalidated; otherwise a toast asks the user to try later. Rewards are applied by the
     * listeners set in onCreate, and any other display type does nothing.
     */
    public void showRewardedVideo() {
        if (settings.getDisplayAdType().equalsIgnoreCase("Facebook")) {
            if (fbRewardedVideoAd != null && fbRewardedVideoAd.isAdLoaded() && !fbRewardedVideoAd.isAdInvalidated()) {
                fbRewardedVideoAd.show();
            } else {
                Toast.makeText(this, "Try Again Later", Toast.LENGTH_SHORT).show();
            }
        } else if (settings.getDisplayAdType().equalsIgnoreCase("Google")) {
            if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.show();
            } else {
                Toast.makeText(this, "Try Again Later", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void loadGoogleInterstitial() {
        // Skips the request while one is in flight or an ad is ready, so loads are not duplicated.
        // googleInterstitial is created in onCreate only when the Google interstitial id is
        // non-empty; without it there is nothing to load.
        if (googleInterstitial != null && !googleInterstitial.isLoading() && !googleInterstitial.isLoaded()) {
            adRequest = new AdRequest.Builder().build();
            googleInterstitial.loadAd(adRequest);
        }
    }

    /**
     * Fetches the rewarded-video instance again and loads it with the unit id from settings;
     * onCreate attaches the listener before its first call.
     */
    public final void loadGoogleRewardedVideo() {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.loadAd(settings.getVideoAd(), new AdRequest.Builder().build());
    }

    /**
     * Requests a Facebook interstitial only when one exists and none is loaded. The request
     * carries fbInterstitialListener, so a later dismissal reaches onInterstitialDone.
     */
    public void loadFacebookInterstitial() {

        // Load a new interstitial.
        if (fbInterstitial != null && !fbInterstitial.isAdLoaded()) {
            fbInterstitial.loadAd(
                    fbInterstitial.buildLoadAdConfig()
                            .withAdListener(fbInterstitialListener)
                            .build());
        }
    }

}
