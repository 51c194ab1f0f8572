/*
 * Runs a scratch-card screen where each card hides a random prize of 1 to 20 coins. Revealing half
 * of the cover adds the prize to the stored point balance, counts one used scratch in PrefsStore
 * and writes a history row. The session's display ad type picks Facebook or Google for the banner,
 * interstitial and rewarded-video ads, and all of them are set up in onCreate. After the win
 * dialog, showInterstitial either shows a loaded interstitial or goes straight to
 * onInterstitialFinished, which closes the dialog and deals a new card. When the scratch quota is
 * used up the card is hidden and a rewarded video is offered; closing it sets pendingCardRefresh,
 * which onResume turns into restored scratches.
 */
package work.fromhomeand.earnmoney.daily.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeBannerAd;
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

import app.listeners.ScratchCountdown;
import app.listeners.ScratchNativeAdListener;
import app.util.BannerAdLoader;
import app.util.ContactsDbHelper;
import app.util.PrefsStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import work.fromhomeand.earnmoney.daily.Add_Utils.ScratchCard;
import work.fromhomeand.earnmoney.daily.ModelClass.AddModel;
import work.fromhomeand.earnmoney.daily.R;

public class ScratchCardActivity extends AppCompatActivity {

    public Dialog dialog;
    /**
     * Counts finished rounds since the last shown interstitial. onInterstitialFinished reloads an
     * interstitial only when this equals session.getFullNextCount() and otherwise increments it;
     * showing an ad resets it to 0.
     */
    public int interstitialCounter = 0;
    /**
     * These static view fields are reassigned on every onCreate, so they always point at the views
     * of the most recently created instance.
     */
    public static LinearLayout watchVideoLayout;
    public static TextView watchVideoText;
    public Activity activity;
    public RewardedVideoAd facebookRewardedAd;
    public com.facebook.ads.InterstitialAd fbInterstitialAd;
    public com.google.android.gms.ads.reward.RewardedVideoAd googleRewardedAd;
    public InterstitialAd interstitialAd;
    public static Button watchButton;
    public String coinText;
    public AdRequest adRequest;
    public PrefsStore session;
    public ContactsDbHelper historyDatabase;
    /**
     * Stays "false" when the intent has no extras; when extras exist without the "firstTimeLogin"
     * key, getString leaves it null.
     */
    public String firstLogin = "false";
    public static LinearLayout messageLayout;
    public static TextView messageText;
    public TextView tvCoins, tvScratchLeft;
    public static TextView timeScratchText;
    public static ScratchCard scratchCard;
    /**
     * Set by the reward callback (onRewardedVideoCompleted for Facebook, onRewarded for Google)
     * and checked and cleared when the video closes, so a video closed before its reward grants
     * nothing.
     */
    public boolean rewardEarned = false;
    public LinearLayout nativeBannerContainer;
    public LinearLayout adViewContainer;
    /**
     * Tags why a rewarded video was requested: "isdailogads" from the watch button makes the close
     * callback set pendingCardRefresh, while addBonusPoints credits 15 points only for
     * "isbuttonads".
     */
    public String pendingAdSource;
    /**
     * Set when a rewarded video closes with its reward after the watch button, and consumed once
     * by onResume to restore scratches.
     */
    public boolean pendingCardRefresh = false;

    public String randomCoin;

    @Override
    public void onBackPressed() {
        // Back simply finishes, with no interstitial or exit dialog.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_scratch_card_activity);
        // Set window flags
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;

        historyDatabase = new ContactsDbHelper(this);
        AppUtilsKt.getPrefs("UserData");
        AppUtilsKt.setupToolbar(activity, getResources().getString(R.string.scratchCard), true);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Only the extras bundle is checked for null, not the key itself.
            firstLogin = extras.getString("firstTimeLogin");
        }

        session = new PrefsStore(this);
        scratchCard = (ScratchCard) findViewById(R.id.scratchCard);
        tvCoins = (TextView) findViewById(R.id.tvPoints);
        tvScratchLeft = (TextView) findViewById(R.id.tvScratch);
        timeScratchText = (TextView) findViewById(R.id.tvTimeScratch);
        watchVideoLayout = (LinearLayout) findViewById(R.id.llWatchVideo);
        watchVideoText = (TextView) findViewById(R.id.tvWatchVideo);
        messageLayout = (LinearLayout) findViewById(R.id.llMessage);
        messageText = (TextView) findViewById(R.id.tvMessage);
        watchButton = (Button) findViewById(R.id.btnWatch);

        adViewContainer = (LinearLayout) findViewById(R.id.ad_view);
        // Every ad block below is gated on the same display ad type string, compared
        // case-insensitively; a type that is neither "Facebook" nor "Google" sets up no
        // interstitial, banner or rewarded ad.
        if (session.getDisplayAdType().equalsIgnoreCase("Facebook")) {
            if (!session.getFbInr().equalsIgnoreCase("")) {
                fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, session.getFbInr());
                // Only dismissal is handled, and it finishes the round exactly as the Google
                // onAdClosed path does; load errors are ignored, so showInterstitial later finds
                // no ad and finishes the round at once.
                interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        onInterstitialFinished();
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
                // loadFacebookInterstitial passes interstitialAdListener, so the listener must be
                // assigned before this first load.
                loadFacebookInterstitial();
            }
        }
        if (session.getDisplayAdType().equalsIgnoreCase("Google")) {
            if (!session.getInterstitialAdsId().equalsIgnoreCase("")) {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(session.getInterstitialAdsId());
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        onInterstitialFinished();
                    }


                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }


                });
                // The listener is attached before the first load so that onAdClosed is in place
                // for any ad this request brings.
                loadGoogleInterstitial();
            }
        }
        // The banner container is shown and filled only for Google; for any other type it is
        // hidden.
        if (session.getDisplayAdType().equalsIgnoreCase("Google")) {
            if (adViewContainer.getVisibility() == View.GONE) {
                adViewContainer.setVisibility(View.VISIBLE);
                new BannerAdLoader(this).loadBanner(adViewContainer);
            }
        } else {
            if (adViewContainer.getVisibility() == View.VISIBLE) {
                adViewContainer.setVisibility(View.GONE);
            }
        }

        nativeBannerContainer = (LinearLayout) findViewById(R.id.ntvbnnerad1);
        // The native banner needs Facebook and the native-banner flag "0"; the inner check also
        // requires a placement id before loading.
        if (session.getDisplayAdType().equalsIgnoreCase("Facebook") && session.getIsNativeBanner().equalsIgnoreCase("0")) {
            if (nativeBannerContainer.getVisibility() == View.GONE) {
                nativeBannerContainer.setVisibility(View.VISIBLE);
                if (!session.getFbNtvBnr().equals("") && session.getIsNativeBanner().equals("0")) {
                    NativeBannerAd nativeBannerAd = new NativeBannerAd(this, session.getFbNtvBnr());
                    ScratchNativeAdListener nativeAdListener = new ScratchNativeAdListener(this, nativeBannerAd);
                    nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
                }
            }
        } else {
            if (nativeBannerContainer.getVisibility() == View.VISIBLE) {
                nativeBannerContainer.setVisibility(View.GONE);
            }
        }

        if (session.getDisplayAdType().equalsIgnoreCase("Facebook")) {
            if (!session.getFbVdo().equalsIgnoreCase("")) {
                facebookRewardedAd = new RewardedVideoAd(this, session.getFbVdo());
                // Facebook rewarded flow: completion marks the reward, and only closing the video
                // pays out.
                facebookRewardedVideoAdListener = new RewardedVideoAdListener() {
                    @Override
                    public void onError(Ad placementId, AdError error) {
                        String errorMessage = error.getErrorMessage();
                    }

                    @Override
                    public void onAdLoaded(Ad placementId) {

                    }

                    @Override
                    public void onAdClicked(Ad placementId) {

                    }

                    @Override
                    public void onLoggingImpression(Ad placementId) {

                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        rewardEarned = true;
                    }

                    @Override
                    public void onRewardedVideoClosed() {

                        // On close with a reward, the watched-video count in PrefsStore goes up by
                        // one; the quota check compares it with getVideoCount to decide whether
                        // the watch button still appears.
                        if (rewardEarned) {

                            if (pendingAdSource != null && pendingAdSource.equalsIgnoreCase("isdailogads")) {
                                pendingCardRefresh = true;
                            }

                            int watchedVideos = session.getCustomVideoCount();
                            watchedVideos = watchedVideos + 1;
                            session.setCustomVideoCount(watchedVideos);

                            rewardEarned = false;
                            // Gives the extra 15 points only when pendingAdSource is
                            // "isbuttonads"; pendingAdSource must be set before this runs.
                            addBonusPoints();
                        }
                    }
                };
                facebookRewardedAd.loadAd(facebookRewardedAd.buildLoadAdConfig().withAdListener(facebookRewardedVideoAdListener).build());
            }
        }

        if (session.getDisplayAdType().equalsIgnoreCase("Google")) {
            if (!session.getVideoAd().equalsIgnoreCase("")) {
                googleRewardedAd = MobileAds.getRewardedVideoAdInstance(this);
                // The Google listener mirrors the Facebook one: onRewarded marks the reward and
                // onRewardedVideoAdClosed pays out and schedules the refresh.
                googleRewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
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

                        if (rewardEarned) {

                            if (pendingAdSource != null && pendingAdSource.equalsIgnoreCase("isdailogads")) {
                                pendingCardRefresh = true;
                            }

                            int watchedVideos = session.getCustomVideoCount();
                            watchedVideos = watchedVideos + 1;
                            session.setCustomVideoCount(watchedVideos);

                            rewardEarned = false;
                            addBonusPoints();
                        }
                    }

                    @Override
                    public void onRewarded(RewardItem rewardItem) {
                        rewardEarned = true;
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

        // The quota is used up once used scratches reach the total. The watch button shows while
        // the watched count is at most getVideoCount: with a limit of 3 it still shows after 3
        // watched videos and is replaced by the toast after the 4th.
        if (session.getTotalScratchCard() <= session.getCustomScratch()) {
            messageLayout.setVisibility(View.VISIBLE);
            messageText.setText("You have 0 scratch left, Please watch video to get more scratch.");
            if (session.getVideoCount() >= session.getCustomVideoCount()) {
                watchButton.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(this, "Todays Scratch Is Complete please Try Next Days", Toast.LENGTH_SHORT).show();
            }
            scratchCard.setVisibility(View.GONE);
        } else {
            messageLayout.setVisibility(View.GONE);
            scratchCard.setVisibility(View.VISIBLE);
        }
        // Tags the request so that, after a rewarded close, onResume restores the scratches.
        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingAdSource = "isdailogads";
                showRewardedVideo();
            }
        });
        // Reloads the rewarded video for the active network, disables this layout and then starts
        // a ScratchCountdown of 10000 ms with 1000 ms ticks.
        watchVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtilsKt.playSound(R.raw.click);
                AppUtilsKt.startBounceAnimation(watchVideoLayout);
                if (session.getDisplayAdType().equalsIgnoreCase("Facebook")) {
                    if (!session.getFbVdo().equalsIgnoreCase("")) {
                        facebookRewardedAd.loadAd(facebookRewardedAd.buildLoadAdConfig().withAdListener(facebookRewardedVideoAdListener).build());
                    }
                }
                if (session.getDisplayAdType().equalsIgnoreCase("Google")) {
                    if (!session.getVideoAd().equalsIgnoreCase("")) {
                        loadGoogleRewardedVideo();
                    }
                }
                watchVideoLayout.setEnabled(false);
                new ScratchCountdown(ScratchCardActivity.this, 10000L, 1000L).start();
            }
        });
        scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.scratch_card1));
        // The first prize is picked before the scratch listener is attached, so the first card
        // already has a value.
        coinText = pickRandomCoin();
        // Remaining scratches are total minus used: 10 total and 3 used shows "Scratch Left: 7".
        tvScratchLeft.setText("Scratch Left: " + String.valueOf(session.getTotalScratchCard() - session.getCustomScratch()));
        scratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(ScratchCard card, float visiblePercent) {
                // Half the cover gone reveals the coins. They are paid once: the dialog stays up
                // until onInterstitialFinished puts a new card in place.
                if (visiblePercent < 0.5f || (dialog != null && dialog.isShowing())) {
                    return;
                }
                // The stored point string and the prize are both parsed as ints and summed, so
                // "120" plus "7" saves "127"; a non-numeric stored value would throw
                // NumberFormatException.
                AppUtilsKt.saveString("point", String.valueOf(Integer.parseInt(AppUtilsKt.getPoint()) + Integer.parseInt(coinText)));
                session.setCustomScratch(session.getCustomScratch() + 1);
                tvScratchLeft.setText("Scratch Left: " + String.valueOf(session.getTotalScratchCard() - session.getCustomScratch()));
                // The history row records the source "ScratchCard", a timestamp in the default
                // locale and the coins won.
                historyDatabase.addContact(new AddModel("ScratchCard", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()), coinText));
                AppUtilsKt.setupToolbar(activity, getResources().getString(R.string.scratchCard), true);
                if (session.getTotalScratchCard() <= session.getCustomScratch()) {
                    // The last scratch: the card goes as it does in onCreate.
                    messageLayout.setVisibility(View.VISIBLE);
                    messageText.setText("You have 0 scratch left, Please watch video to get more scratch.");
                    // Unlike onCreate, no toast is shown here when the video limit has been
                    // passed.
                    if (session.getVideoCount() >= session.getCustomVideoCount()) {
                        watchButton.setVisibility(View.VISIBLE);
                    }
                    scratchCard.setVisibility(View.GONE);
                }
                AppUtilsKt.playSound(R.raw.dialog);
                dialog = new Dialog(activity, R.style.PopupDialog);
                dialog.setContentView(R.layout.dialog_dailycheckspinscratch);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The dialog cannot be cancelled, so its OK button is the only way forward,
                // through showInterstitial and onInterstitialFinished.
                dialog.setCancelable(false);
                dialog.show();
                ((TextView) dialog.findViewById(R.id.tvDescription)).setText("You won " + coinText + " coins!");
                dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtilsKt.playSound(R.raw.click);
                        showInterstitial();
                    }
                });
            }
        });
    }

    /**
     * The quota is re-evaluated every time the screen returns, including right after a rewarded
     * video closes.
     */
    @Override
    public void onResume() {
        super.onResume();

        AppUtilsKt.getPrefs("UserData");
        AppUtilsKt.setupToolbar(activity, getResources().getString(R.string.scratchCard), true);
        // The label format here is " Coin N", while pickRandomCoin writes "N Coin".
        tvCoins.setText("" + new StringBuilder(" Coin ").append(coinText).toString());

        if (session.getTotalScratchCard() <= session.getCustomScratch()) {

            // A rewarded video was watched from the dialog: grant the extra scratches
            if (pendingCardRefresh) {

                pendingCardRefresh = false;

                // The stored "crashcardpoint" (default 0) is subtracted from the used count: with
                // 10 total, 10 used and 3 stored, used becomes 7 and "Scratch Left: 3" appears.
                int newCrashCardPoints =
                        session.preferences.getInt("crashcardpoint", 0);

                int oldScratch = session.getCustomScratch();
                int updatedScratch = oldScratch - newCrashCardPoints;

                session.setCustomScratch(updatedScratch);

                tvScratchLeft.setText("Scratch Left: " + String.valueOf(session.getTotalScratchCard() - session.getCustomScratch()));

                messageLayout.setVisibility(View.GONE);
                scratchCard.setVisibility(View.VISIBLE);

            } else {

                messageLayout.setVisibility(View.VISIBLE);
                messageText.setText("You have 0 scratch left, Please watch video to get more scratch.");

                if (session.getVideoCount() >= session.getCustomVideoCount()) {
                    watchButton.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(this, "Toadays scratch Is Complete please Try Next day", Toast.LENGTH_SHORT).show();
                }

                scratchCard.setVisibility(View.GONE);
            }

        } else {
            messageLayout.setVisibility(View.GONE);
            scratchCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the rewarded video of the active network only when it is loaded (and, for Facebook,
     * not invalidated), otherwise a toast; any other ad type does nothing.
     */
    public void showRewardedVideo() {
        if (session.getDisplayAdType().equalsIgnoreCase("Facebook")) {
            if (facebookRewardedAd == null || !facebookRewardedAd.isAdLoaded() || facebookRewardedAd.isAdInvalidated()) {
                Toast.makeText(this, "Try Again Later", Toast.LENGTH_SHORT).show();
            } else {
                facebookRewardedAd.show();
            }
        } else if (session.getDisplayAdType().equalsIgnoreCase("Google")) {
            if (googleRewardedAd != null && googleRewardedAd.isLoaded()) {
                googleRewardedAd.show();
            } else {
                Toast.makeText(this, "Try Again Later", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each branch ends in onInterstitialFinished: either at once when no ad is ready, or through
     * the dismiss or close callback after the ad is shown.
     */
    public void showInterstitial() {
        if (session.getDisplayAdType().equalsIgnoreCase("Facebook")) {
            if (fbInterstitialAd == null || !fbInterstitialAd.isAdLoaded()) {
                onInterstitialFinished();
            } else {
                interstitialCounter = 0;
                fbInterstitialAd.show();
            }
        } else if (session.getDisplayAdType().equalsIgnoreCase("Google")) {
            if (interstitialAd == null || !interstitialAd.isLoaded()) {
                onInterstitialFinished();
            } else {
                interstitialCounter = 0;
                interstitialAd.show();
            }
        } else {
            onInterstitialFinished();
        }
    }

    /**
     * With getFullNextCount() of 2, a shown ad leaves the counter at 0. The next two finished
     * rounds raise it to 1 and then 2, and the round after that finds 2 equal to 2 and starts a
     * reload.
     */
    public void onInterstitialFinished() {
        if (interstitialCounter == session.getFullNextCount()) {
            if (session.getDisplayAdType().equalsIgnoreCase("Facebook")) {
                loadFacebookInterstitial();
            } else if (session.getDisplayAdType().equalsIgnoreCase("Google")) {
                loadGoogleInterstitial();
            }
        } else {
            interstitialCounter++;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The card is reset and re-priced after the dialog closes, so the next half-reveal passes
        // the dialog guard in onScratch and pays again.
        scratchCard.reset();
        coinText = pickRandomCoin();
    }

    public void addBonusPoints() {
        if (pendingAdSource.equalsIgnoreCase("isbuttonads")) {
            int prevPoint = Integer.parseInt(AppUtilsKt.getPoint());
            int total = prevPoint + 15;
            AppUtilsKt.saveString("point", String.valueOf(total));
        }
    }

    /**
     * Both listeners are assigned in onCreate before their first load.
     */
    public InterstitialAdListener interstitialAdListener;
    public RewardedVideoAdListener facebookRewardedVideoAdListener;

    /**
     * A request is started only when none is loading and none is loaded, so repeated calls do not
     * overlap.
     */
    public void loadGoogleInterstitial() {
        if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Skips only when an ad is already loaded; there is no in-progress check as in the Google
     * version.
     */
    public void loadFacebookInterstitial() {
        if (fbInterstitialAd != null && !fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }
    }

    /**
     * nextInt(20) + 1 gives 1 to 20. The label is updated too, so tvCoins must already be found,
     * which onCreate does before the first call.
     */
    public String pickRandomCoin() {
        randomCoin = String.valueOf(new Random().nextInt((20 - 1) + 1) + 1);
        tvCoins.setText(randomCoin + " Coin");
        return randomCoin;
    }

    /**
     * Fetches the rewarded instance again and loads it with the session's video ad unit id.
     */
    public final void loadGoogleRewardedVideo() {
        googleRewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        googleRewardedAd.loadAd(session.getVideoAd(), new AdRequest.Builder().build());
    }
}
