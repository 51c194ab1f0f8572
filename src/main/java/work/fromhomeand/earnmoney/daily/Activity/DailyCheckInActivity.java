/*
 * Runs a seven-day check-in streak screen that awards growing point amounts, with each claim
 * passing through an optional interstitial ad. onCreate reads the last check-in date and the day1
 * to day7 flags from the UserData preferences. It resets a broken or finished streak, enables only
 * the next unclaimed day and paints claimed days gray. A tap stores the chosen day in pendingDay
 * and calls showInterstitial, which shows a loaded Facebook or Google ad or calls onAdFinished at
 * once. onAdFinished credits the points, saves the flags and date, and opens a reward dialog whose
 * OK button goes through the same ad path to close it.
 */
package work.fromhomeand.earnmoney.daily.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.BannerAdLoader;
import app.util.ContactsDbHelper;
import app.util.PrefsStore;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import app.helper.ActivityHelper;
import app.ads.NativeAdHelper;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.network.AppUtilsKt;
import work.fromhomeand.earnmoney.daily.ModelClass.AddModel;
import work.fromhomeand.earnmoney.daily.R;

/**
 * Registered as the click listener of the seven day boxes only; the scratch, spin and video
 * shortcuts use their own anonymous listeners.
 */
public class DailyCheckInActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built only when the stored display ad type is Google and an interstitial id is set,
     * otherwise it stays null, which is why every use checks for null first.
     */
    public InterstitialAd googleInterstitial;
    /**
     * Built only when the display ad type is Facebook and an interstitial id is set; null in every
     * other configuration.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public AdRequest adRequest;
    public InterstitialAdListener facebookAdListener;
    /**
     * Holds which action onAdFinished must run once the ad step ends: "day1" to "day7" credit that
     * day, and "dilogads" closes the reward dialog. It must be set before showInterstitial is
     * called, because onAdFinished may run straight away.
     */
    public String pendingDay;
    /**
     * Counts how many ad steps have finished since an ad was last shown. It is reset to 0 when an
     * ad is shown and compared with getFullNextCount to decide when to request a new ad.
     */
    public int interstitialCounter = 0;
    public PrefsStore adSettings;

    public ContactsDbHelper dataStore;

    public TextView tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6, tvDay7;
    public TextView tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvTitle6, tvTitle7;
    public LinearLayout img1, img2, img3, img4, img5, img6, img7;
    public Activity activity;

    // Date Time Logic For 24 Hrs
    public String todayDate;
    /**
     * Both dates use the same dd-MMM-yyyy format as the stored checkInDate, so plain string
     * equality is enough to compare them.
     */
    public String yesterdayDate;
    public LinearLayout adContainer, scratchll, spinll, videoll;
    /**
     * The reward dialog currently on screen. It is replaced on each claim and dismissed by
     * onAdFinished when pendingDay is "dilogads".
     */
    public Dialog dialog;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_daily_check_in_activity);
        activity = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dataStore = new ContactsDbHelper(DailyCheckInActivity.this);
        AppUtilsKt.getPrefs("UserData");
        AppUtilsKt.setupToolbar(activity, getResources().getString(R.string.dailyCheck), true);

        // Banner Ads Start
        adContainer = findViewById(R.id.ad_view);
        adSettings = new PrefsStore(DailyCheckInActivity.this);
        // Loads a banner into the ad_view container independently of the interstitial setup below.
        new BannerAdLoader(this).loadBanner(adContainer);

        //Facebook Ads
        if (adSettings.getDisplayAdType().equalsIgnoreCase("Facebook")) {
            // A blank Facebook interstitial id skips the setup entirely, so facebookInterstitial
            // stays null and showInterstitial falls through to onAdFinished.
            if (!adSettings.getFbInr().equalsIgnoreCase("")) {
                // Ads Prepared For Facebook Only
                facebookInterstitial = new com.facebook.ads.InterstitialAd(DailyCheckInActivity.this, adSettings.getFbInr());

                // Only the dismissal callback moves the flow on. A load error does nothing here,
                // so the ad simply never reports loaded and taps continue without it.
                facebookAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        onAdFinished();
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
                // Preloads the first ad so that one may already be ready when the user taps a day.
                loadFacebookAd();
            }
        }
        //End Facebook Ads

        //Google Ads
        if (adSettings.getDisplayAdType().equalsIgnoreCase("Google")) {
            // Same rule as the Facebook branch: with a blank id googleInterstitial stays null and
            // claims go straight to onAdFinished.
            if (!adSettings.getInterstitialAdsId().equalsIgnoreCase("")) {
                // Ads Prepared For Google Only
                googleInterstitial = new InterstitialAd(DailyCheckInActivity.this);
                // set the ad unit ID
                googleInterstitial.setAdUnitId(adSettings.getInterstitialAdsId());
                // Closing the ad resumes the pending action. A failed load only logs through the
                // superclass, so the next tap finds the ad not loaded and continues without it.
                googleInterstitial.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        onAdFinished();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                });
                // Starts the first Google request now; later requests come from onAdFinished once
                // enough ad steps have passed.
                loadGoogleAd();
            }
        }
        //End Google Ads

        tvDay1 = findViewById(R.id.tvDay1);
        tvDay2 = findViewById(R.id.tvDay2);
        tvDay3 = findViewById(R.id.tvDay3);
        tvDay4 = findViewById(R.id.tvDay4);
        tvDay5 = findViewById(R.id.tvDay5);
        tvDay6 = findViewById(R.id.tvDay6);
        tvDay7 = findViewById(R.id.tvDay7);

        tvTitle1 = findViewById(R.id.tvTitle1);
        tvTitle2 = findViewById(R.id.tvTitle2);
        tvTitle3 = findViewById(R.id.tvTitle3);
        tvTitle4 = findViewById(R.id.tvTitle4);
        tvTitle5 = findViewById(R.id.tvTitle5);
        tvTitle6 = findViewById(R.id.tvTitle6);
        tvTitle7 = findViewById(R.id.tvTitle7);

        img1 = findViewById(R.id.imgTitle1);
        img2 = findViewById(R.id.imgTitle2);
        img3 = findViewById(R.id.imgTitle3);
        img4 = findViewById(R.id.imgTitle4);
        img5 = findViewById(R.id.imgTitle5);
        img6 = findViewById(R.id.imgTitle6);
        img7 = findViewById(R.id.imgTitle7);

        // All seven boxes share this activity's onClick, which dispatches on the view id. Whether
        // a tap is possible is controlled only by the enabled flags set below.
        tvDay1.setOnClickListener(DailyCheckInActivity.this);
        tvDay2.setOnClickListener(DailyCheckInActivity.this);
        tvDay3.setOnClickListener(DailyCheckInActivity.this);
        tvDay4.setOnClickListener(DailyCheckInActivity.this);
        tvDay5.setOnClickListener(DailyCheckInActivity.this);
        tvDay6.setOnClickListener(DailyCheckInActivity.this);
        tvDay7.setOnClickListener(DailyCheckInActivity.this);

        // The date of the moment the screen opens is captured once. A screen left open past
        // midnight keeps using that day for todayDate and for the saved checkInDate.
        Date date = Calendar.getInstance().getTime();
        // The pattern uses the default locale for the month abbreviation. The stored value is
        // always written from todayDate in this same format, which keeps the comparisons
        // consistent.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        todayDate = dateFormat.format(date);

        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls back across month and year boundaries, so the first of a month yields
        // the last day of the previous month.
        calendar.add(Calendar.DATE, -1);
        Date yesterday = calendar.getTime();
        yesterdayDate = dateFormat.format(yesterday);


        // get last checked in date
        String checkInDate = AppUtilsKt.getPrefs("UserData").getString("checkInDate","0");

        // checkInDate defaults to "0" when the user has never checked in, which matches neither
        // today nor yesterday. If the user already claimed today, every box is locked. Otherwise
        // the streak is wiped when day7 was already reached or the last claim was not yesterday.
        // The wipe happens before the flags are read, so a missed day or a finished week both
        // start over at day1.
        if(checkInDate.equals(todayDate))
        {
            // user can't take checkIn
            // Disable all box ...
            tvDay1.setEnabled(false);
            tvDay2.setEnabled(false);
            tvDay3.setEnabled(false);
            tvDay4.setEnabled(false);
            tvDay5.setEnabled(false);
            tvDay6.setEnabled(false);
            tvDay7.setEnabled(false);
        }
        else
        {
            // user need to take check in
            if (AppUtilsKt.getPrefs("UserData").contains("day7") || !checkInDate.equals(yesterdayDate))
                clearOldDays();

            // Exactly one box is enabled and bounced, the first day whose flag is missing. For
            // example, with day1 to day3 saved and yesterday's date stored, the chain stops at
            // day4.
            if (AppUtilsKt.getPrefs("UserData").contains("day1")) {

                // The checks run in order from day2 upward, so gaps cannot occur. Each claim
                // requires the previous day's box to have been the only one enabled.
                if (!AppUtilsKt.getPrefs("UserData").contains("day2")) {
                    // Disable All Other Boxes
                    tvDay1.setEnabled(false);
                    tvDay2.setEnabled(true);
                    AppUtilsKt.startBounceContinueAnimation(tvDay2);
                    tvDay3.setEnabled(false);
                    tvDay4.setEnabled(false);
                    tvDay5.setEnabled(false);
                    tvDay6.setEnabled(false);
                    tvDay7.setEnabled(false);
                } else if (!AppUtilsKt.getPrefs("UserData").contains("day3")) {
                    // Disable All Other Boxes
                    tvDay1.setEnabled(false);
                    tvDay2.setEnabled(false);
                    tvDay3.setEnabled(true);
                    AppUtilsKt.startBounceContinueAnimation(tvDay3);
                    tvDay4.setEnabled(false);
                    tvDay5.setEnabled(false);
                    tvDay6.setEnabled(false);
                    tvDay7.setEnabled(false);
                } else if (!AppUtilsKt.getPrefs("UserData").contains("day4")) {
                    // Disable All Other Boxes
                    tvDay1.setEnabled(false);
                    tvDay2.setEnabled(false);
                    tvDay3.setEnabled(false);
                    tvDay4.setEnabled(true);
                    AppUtilsKt.startBounceContinueAnimation(tvDay4);
                    tvDay5.setEnabled(false);
                    tvDay6.setEnabled(false);
                    tvDay7.setEnabled(false);
                } else if (!AppUtilsKt.getPrefs("UserData").contains("day5")) {
                    // Disable All Other Boxes
                    tvDay1.setEnabled(false);
                    tvDay2.setEnabled(false);
                    tvDay3.setEnabled(false);
                    tvDay4.setEnabled(false);
                    tvDay5.setEnabled(true);
                    AppUtilsKt.startBounceContinueAnimation(tvDay5);
                    tvDay6.setEnabled(false);
                    tvDay7.setEnabled(false);
                } else if (!AppUtilsKt.getPrefs("UserData").contains("day6")) {
                    // Disable All Other Boxes
                    tvDay1.setEnabled(false);
                    tvDay2.setEnabled(false);
                    tvDay3.setEnabled(false);
                    tvDay4.setEnabled(false);
                    tvDay5.setEnabled(false);
                    tvDay6.setEnabled(true);
                    AppUtilsKt.startBounceContinueAnimation(tvDay6);
                    tvDay7.setEnabled(false);
                } else
                if (!AppUtilsKt.getPrefs("UserData").contains("day7")) {
                    // Disable All Other Boxes
                    tvDay1.setEnabled(false);
                    tvDay2.setEnabled(false);
                    tvDay3.setEnabled(false);
                    tvDay4.setEnabled(false);
                    tvDay5.setEnabled(false);
                    tvDay6.setEnabled(false);
                    tvDay7.setEnabled(true);
                    AppUtilsKt.startBounceContinueAnimation(tvDay7);
                }
            } else {
                // This branch covers first use and any reset streak: only day1 is tappable.
                tvDay1.setEnabled(true);
                AppUtilsKt.startBounceContinueAnimation(tvDay1);
                tvDay2.setEnabled(false);
                tvDay3.setEnabled(false);
                tvDay4.setEnabled(false);
                tvDay5.setEnabled(false);
                tvDay6.setEnabled(false);
                tvDay7.setEnabled(false);
            }
        }

        scratchll = findViewById(R.id.scratchll);
        spinll = findViewById(R.id.spinll);
        videoll = findViewById(R.id.videoll);


        // The three shortcut tiles open other reward screens through ActivityHelper, each passing
        // the same "false" argument. They are not affected by the check-in state.
        scratchll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtilsKt.startBounceAnimation(scratchll);
                ActivityHelper.openActivity(DailyCheckInActivity.this, ScratchCardActivity.class, "false");
            }
        });
        videoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtilsKt.startBounceAnimation(videoll);
                ActivityHelper.openActivity(DailyCheckInActivity.this, VideoSplashActivity.class, "false");
            }
        });
        spinll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtilsKt.startBounceAnimation(spinll);
                ActivityHelper.openActivity(DailyCheckInActivity.this, SpinWheelActivity.class, "false");
            }
        });

        // Repaints each box from its saved flag. A claimed day is tinted light gray with black
        // text, its title hidden and its frame switched to the selected drawable. An unclaimed day
        // keeps the daily tint and white text.
        if (AppUtilsKt.getPrefs("UserData").contains("day1")) {
            tvDay1.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.black, tvDay1);
            tvTitle1.setVisibility(View.GONE);
            img1.setBackgroundResource(R.drawable.day_box_select);
        } else {
            tvDay1.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.white, tvDay1);
            tvTitle1.setVisibility(View.VISIBLE);
            img1.setBackgroundResource(R.drawable.day_box);
        }
        if (AppUtilsKt.getPrefs("UserData").contains("day2")) {
            tvDay2.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.black, tvDay2);
            tvTitle2.setVisibility(View.GONE);
            img2.setBackgroundResource(R.drawable.day_box_select);
        } else {
            tvDay2.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.white, tvDay2);
            tvTitle2.setVisibility(View.VISIBLE);
            img2.setBackgroundResource(R.drawable.day_box);
        }
        if (AppUtilsKt.getPrefs("UserData").contains("day3")) {
            tvDay3.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.black, tvDay3);
            tvTitle3.setVisibility(View.GONE);
            img3.setBackgroundResource(R.drawable.day_box_select);
        } else {
            tvDay3.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.white, tvDay3);
            tvTitle3.setVisibility(View.VISIBLE);
            img3.setBackgroundResource(R.drawable.day_box);
        }
        if (AppUtilsKt.getPrefs("UserData").contains("day4")) {
            tvDay4.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.black, tvDay4);
            tvTitle4.setVisibility(View.GONE);
            img4.setBackgroundResource(R.drawable.day_box_select);
        } else {
            tvDay4.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.white, tvDay4);
            tvTitle4.setVisibility(View.VISIBLE);
            img4.setBackgroundResource(R.drawable.day_box);
        }
        if (AppUtilsKt.getPrefs("UserData").contains("day5")) {
            tvDay5.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.black, tvDay5);
            tvTitle5.setVisibility(View.GONE);
            img5.setBackgroundResource(R.drawable.day_box_select);
        } else {
            tvDay5.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.white, tvDay5);
            tvTitle5.setVisibility(View.VISIBLE);
            img5.setBackgroundResource(R.drawable.day_box);
        }
        if (AppUtilsKt.getPrefs("UserData").contains("day6")) {
            tvDay6.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.black, tvDay6);
            tvTitle6.setVisibility(View.GONE);
            img6.setBackgroundResource(R.drawable.day_box_select);
        } else {
            tvDay6.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.white, tvDay6);
            tvTitle6.setVisibility(View.VISIBLE);
            img6.setBackgroundResource(R.drawable.day_box);
        }
        if (AppUtilsKt.getPrefs("UserData").contains("day7")) {
            tvDay7.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.black, tvDay7);
            tvTitle7.setVisibility(View.GONE);
            // The claimed frame for day7 here uses box_day_select, while onAdFinished sets
            // day_box_select for the same box right after a claim.
            img7.setBackgroundResource(R.drawable.box_day_select);
        } else {
            tvDay7.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.white, tvDay7);
            tvTitle7.setVisibility(View.VISIBLE);
            img7.setBackgroundResource(R.drawable.day_box);
        }
    }

    @Override
    public void onClick(View view) {
        // Only enabled boxes deliver clicks, so at most one day id normally arrives here per
        // visit. The day is stored first because showInterstitial may call onAdFinished
        // synchronously.
        switch (view.getId()) {
            case R.id.tvDay1:
                pendingDay = "day1";
                showInterstitial();
                break;

            case R.id.tvDay2:
                pendingDay = "day2";
                showInterstitial();
                break;

            case R.id.tvDay3:
                pendingDay = "day3";
                showInterstitial();

                break;

            case R.id.tvDay4:
                pendingDay = "day4";
                showInterstitial();

                break;

            case R.id.tvDay5:
                pendingDay = "day5";
                showInterstitial();

                break;

            case R.id.tvDay6:
                pendingDay = "day6";
                showInterstitial();
                break;

            case R.id.tvDay7:
                pendingDay = "day7";
                showInterstitial();

                break;
        }
        // The toolbar is set up again after every day tap with the same title as in onCreate.
        AppUtilsKt.setupToolbar(activity, getResources().getString(R.string.dailyCheck), true);
        Bundle bundle = new Bundle();
        bundle.putString("ButtonClick", "daily_check");
    }

    /**
     * Shows the interstitial of the configured network only if it has finished loading. Every
     * other case, including an unknown ad type, calls onAdFinished directly, so the pending action
     * always runs either now or when the ad is closed.
     */
    public void showInterstitial() {
        if (adSettings.getDisplayAdType().equalsIgnoreCase("Facebook")) {
            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                // Showing facebook ad
                interstitialCounter = 0;
                facebookInterstitial.show();
            } else {
                // No ad ready, continue directly
                onAdFinished();
            }
        } else if (adSettings.getDisplayAdType().equalsIgnoreCase("Google")) {
            if (googleInterstitial != null && googleInterstitial.isLoaded()) {
                // Showing google ad
                interstitialCounter = 0;
                googleInterstitial.show();
            } else {
                // No ad ready, continue directly
                onAdFinished();
            }
        } else {
            onAdFinished();
        }
    }

    /**
     * Called directly when no ad was shown, or from the ad listeners after dismissal. It first
     * handles ad reloading, then runs the action named by pendingDay.
     */
    public void onAdFinished() {
        // to prevent asking ads consistently
        if (interstitialCounter == adSettings.getFullNextCount()) {
            if (adSettings.getDisplayAdType().equalsIgnoreCase("Facebook")) {
                loadFacebookAd();
            } else if (adSettings.getDisplayAdType().equalsIgnoreCase("Google")) {
                loadGoogleAd();
            }

        } else {
            interstitialCounter = interstitialCounter + 1;
        }
        // This case is reached from the dialog's OK button and only closes the reward dialog. It
        // credits nothing.
        if (pendingDay.equalsIgnoreCase("dilogads")){
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }else if (pendingDay.equalsIgnoreCase("day1")) {
            // Rewards grow by 5 per day, from 10 on day1 to 40 on day7. Both the point and
            // tempPoint totals are parsed as integers, so a non-numeric stored value makes
            // Integer.parseInt throw NumberFormatException before anything is saved. For example,
            // a balance of "100" becomes "110".
            int totalPoint = Integer.parseInt(AppUtilsKt.getPoint()) + Integer.parseInt("10");
            int tempTotalPoint = Integer.parseInt(AppUtilsKt.getTempPoint()) + Integer.parseInt("10");
            // Saving the day flag and today's date together is what locks the screen for the rest
            // of the day and lets tomorrow's visit continue the streak.
            AppUtilsKt.saveBoolean("day1", true);
            AppUtilsKt.saveString("checkInDate", todayDate);
            AppUtilsKt.saveString("point", String.valueOf(totalPoint));
            AppUtilsKt.saveString("tempPoint", String.valueOf(tempTotalPoint));

            // Stops the bounce and applies the same claimed styling that onCreate uses, so the
            // screen reflects the claim without being reopened.
            tvDay1.clearAnimation();
            tvDay1.setEnabled(false);
            tvDay1.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.black, tvDay1);
            tvTitle1.setVisibility(View.GONE);
            img1.setBackgroundResource(R.drawable.day_box_select);

            showRewardDialog("10");

        } else if (pendingDay.equalsIgnoreCase("day2")) {
            // Day2 adds 15 to both totals; for example, "110" becomes "125".
            int totalPoint = Integer.parseInt(AppUtilsKt.getPoint()) + Integer.parseInt("15");
            int tempTotalPoint = Integer.parseInt(AppUtilsKt.getTempPoint()) + Integer.parseInt("15");
            AppUtilsKt.saveBoolean("day2", true);
            AppUtilsKt.saveString("checkInDate", todayDate);
            AppUtilsKt.saveString("point", String.valueOf(totalPoint));
            AppUtilsKt.saveString("tempPoint", String.valueOf(tempTotalPoint));

            tvDay2.clearAnimation();
            tvDay2.setEnabled(false);
            tvDay2.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.black, tvDay2);
            tvTitle2.setVisibility(View.GONE);
            img2.setBackgroundResource(R.drawable.day_box_select);

            showRewardDialog("15");

        } else if (pendingDay.equalsIgnoreCase("day3")) {
            // Day3 adds 20 to both totals.
            int totalPoint = Integer.parseInt(AppUtilsKt.getPoint()) + Integer.parseInt("20");
            int tempTotalPoint = Integer.parseInt(AppUtilsKt.getTempPoint()) + Integer.parseInt("20");
            AppUtilsKt.saveBoolean("day3", true);
            AppUtilsKt.saveString("checkInDate", todayDate);
            AppUtilsKt.saveString("point", String.valueOf(totalPoint));
            AppUtilsKt.saveString("tempPoint", String.valueOf(tempTotalPoint));

            tvDay3.clearAnimation();
            tvDay3.setEnabled(false);
            tvDay3.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.black, tvDay3);
            tvTitle3.setVisibility(View.GONE);
            img3.setBackgroundResource(R.drawable.day_box_select);

            showRewardDialog("20");

        } else if (pendingDay.equalsIgnoreCase("day4")) {
            // Day4 adds 25 to both totals.
            int totalPoint = Integer.parseInt(AppUtilsKt.getPoint()) + Integer.parseInt("25");
            int tempTotalPoint = Integer.parseInt(AppUtilsKt.getTempPoint()) + Integer.parseInt("25");
            AppUtilsKt.saveBoolean("day4", true);
            AppUtilsKt.saveString("checkInDate", todayDate);
            AppUtilsKt.saveString("point", String.valueOf(totalPoint));
            AppUtilsKt.saveString("tempPoint", String.valueOf(tempTotalPoint));

            tvDay4.clearAnimation();
            tvDay4.setEnabled(false);
            tvDay4.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.black, tvDay4);
            tvTitle4.setVisibility(View.GONE);
            img4.setBackgroundResource(R.drawable.day_box_select);

            showRewardDialog("25");

        } else if (pendingDay.equalsIgnoreCase("day5")) {
            // Day5 adds 30 to both totals.
            int totalPoint = Integer.parseInt(AppUtilsKt.getPoint()) + Integer.parseInt("30");
            int tempTotalPoint = Integer.parseInt(AppUtilsKt.getTempPoint()) + Integer.parseInt("30");
            AppUtilsKt.saveBoolean("day5", true);
            AppUtilsKt.saveString("checkInDate", todayDate);
            AppUtilsKt.saveString("point", String.valueOf(totalPoint));
            AppUtilsKt.saveString("tempPoint", String.valueOf(tempTotalPoint));

            tvDay5.clearAnimation();
            tvDay5.setEnabled(false);
            tvDay5.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.black, tvDay5);
            tvTitle5.setVisibility(View.GONE);
            img5.setBackgroundResource(R.drawable.day_box_select);

            showRewardDialog("30");
        } else if (pendingDay.equalsIgnoreCase("day6")) {
            // Day6 adds 35 to both totals.
            int totalPoint = Integer.parseInt(AppUtilsKt.getPoint()) + Integer.parseInt("35");
            int tempTotalPoint = Integer.parseInt(AppUtilsKt.getTempPoint()) + Integer.parseInt("35");
            AppUtilsKt.saveBoolean("day6", true);
            AppUtilsKt.saveString("checkInDate", todayDate);
            AppUtilsKt.saveString("point", String.valueOf(totalPoint));
            AppUtilsKt.saveString("tempPoint", String.valueOf(tempTotalPoint));

            tvDay6.clearAnimation();
            tvDay6.setEnabled(false);
            tvDay6.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.black, tvDay6);
            tvTitle6.setVisibility(View.GONE);
            img6.setBackgroundResource(R.drawable.day_box_select);

            showRewardDialog("35");

        } else if (pendingDay.equalsIgnoreCase("day7")) {
            // Day7 adds 40, so a full week adds 175 points in all. Once day7 is stored, the next
            // visit on a later day wipes all flags in onCreate and starts again at day1.
            int totalPoint = Integer.parseInt(AppUtilsKt.getPoint()) + Integer.parseInt("40");
            int tempTotalPoint = Integer.parseInt(AppUtilsKt.getTempPoint()) + Integer.parseInt("40");
            AppUtilsKt.saveBoolean("day7", true);
            AppUtilsKt.saveString("checkInDate", todayDate);
            AppUtilsKt.saveString("point", String.valueOf(totalPoint));
            AppUtilsKt.saveString("tempPoint", String.valueOf(tempTotalPoint));


            tvDay7.clearAnimation();

            tvDay7.setEnabled(false);
            tvDay7.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            NativeAdHelper.setTextColorRes(activity, R.color.black, tvDay7);
            tvTitle7.setVisibility(View.GONE);
            img7.setBackgroundResource(R.drawable.day_box_select);
            showRewardDialog("40");
        }
    }

    /**
     * Replaces the dialog field with a new reward popup, shows the amount and records a history
     * row. Closing it goes through showInterstitial, so the user may see an ad before the popup
     * disappears.
     */
    public void showRewardDialog(final String points) {
        dialog = new Dialog(activity, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_dailycheckspinscratch);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps cannot dismiss it, so the OK button, through onAdFinished, is the
        // only way out.
        dialog.setCancelable(false);
        dialog.show();
        Button okButton = dialog.findViewById(R.id.btnOk);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        tvDescription.setText("You got " + points + " points! Press Ok.");

        // Each claim writes one row to ContactsDbHelper with the label DailyCheck, a yyyy/MM/dd
        // HH:mm:ss timestamp and the awarded points as a string.
        dataStore.addContact(new AddModel("DailyCheck", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()), points));


        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtilsKt.startBounceAnimation(okButton);
                AppUtilsKt.playSound(R.raw.click);
                // Switching pendingDay to "dilogads" before calling showInterstitial means
                // onAdFinished will dismiss this dialog rather than credit another day.
                pendingDay = "dilogads";
                showInterstitial();
            }
        });
    }

    /**
     * Requests a new Google ad only when none is loading or loaded, so repeated calls from
     * onAdFinished do not start overlapping requests or discard a ready ad.
     */
    public void loadGoogleAd() {
        if (googleInterstitial != null && !googleInterstitial.isLoading() && !googleInterstitial.isLoaded()) {
            adRequest = new AdRequest.Builder().build();
            googleInterstitial.loadAd(adRequest);
        }
    }

    /**
     * Requests a Facebook ad only when none is loaded, attaching the listener so that dismissal
     * leads back to onAdFinished.
     */
    public void loadFacebookAd() {
        if (facebookInterstitial != null && !facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.loadAd(
                    facebookInterstitial.buildLoadAdConfig()
                            .withAdListener(facebookAdListener)
                            .build());
        }
    }

    /**
     * Removes each of the seven day flags that is present, which makes day1 the only enabled box
     * again. It is called from onCreate when the last claim was not yesterday or the week was
     * completed.
     */
    public void clearOldDays() {
        if (AppUtilsKt.getPrefs("UserData").contains("day1"))
            AppUtilsKt.removeUserString("day1");

        if (AppUtilsKt.getPrefs("UserData").contains("day2"))
            AppUtilsKt.removeUserString("day2");

        if (AppUtilsKt.getPrefs("UserData").contains("day3"))
            AppUtilsKt.removeUserString("day3");

        if (AppUtilsKt.getPrefs("UserData").contains("day4"))
            AppUtilsKt.removeUserString("day4");

        if (AppUtilsKt.getPrefs("UserData").contains("day5"))
            AppUtilsKt.removeUserString("day5");

        if (AppUtilsKt.getPrefs("UserData").contains("day6"))
            AppUtilsKt.removeUserString("day6");

        if (AppUtilsKt.getPrefs("UserData").contains("day7"))
            AppUtilsKt.removeUserString("day7");
    }

}
