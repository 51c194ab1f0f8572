/*
 * Runs a pick-three card game that grants coins at most once per 120 minutes. A tap on one of six
 * face-down cards goes through onClick, which records the card and calls showInterstitial. The
 * reveal in onRewardPicked then runs at once, or when a loaded Facebook or Google interstitial is
 * dismissed. Each reveal draws a random amount into roundTotal and flips one of three option
 * icons. The third reveal stores the claim time, logs a history row and, after one second,
 * switches to the wait view through updateRewardView, which credits the total and starts the
 * countdown. onCreate reads the stored claim time, so a reopened screen goes straight to the wait
 * view while the 120 minutes last.
 */
package work.fromhomeand.earnmoney.daily.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import androidx.appcompat.app.AppCompatActivity;

import app.network.AppUtilsKt;

import app.listeners.GetExtraCoinBannerAdListener;
import app.listeners.GetExtraCoinCountdownTimer;
import app.listeners.GetExtraCoinNativeAdListener;
import app.util.BannerAdLoader;
import app.util.ContactsDbHelper;
import app.util.PrefsStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import work.fromhomeand.earnmoney.daily.ModelClass.AddModel;
import work.fromhomeand.earnmoney.daily.R;

public class GetExtraCoinActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0 ;
    public InterstitialAd google_interAd;
    public ContactsDbHelper db;
    public PrefsStore preferences;
    public TextView rewardText, waitMsgText;
    /**
     * Tag of the card tapped last. onClick sets it before calling showInterstitial, and
     * onRewardPicked matches it to choose which card to reveal.
     */
    public String lastClickedImageView;
    /**
     * Milliseconds left in the wait. onCreate sets it from the stored claim time, or onFinish sets
     * it to the full 120 minutes after a claim; updateRewardView then hands it to the countdown.
     */
    public long millisLeft;
    public LinearLayout mainLl;
    public RelativeLayout timerRl;
    public ImageView img1, img2;
    public LinearLayout ntvbnnerad,ntvbnnerad1, giftads;
    public RelativeLayout rl_rotate,rl_rotate1, rl_rotate2,rl_rotate3, rl_rotate4, rl_rotate5;
    public ImageView img_rotate,img_rotate1, img_rotate2,img_rotate3, img_rotate4, img_rotate5;
    public TextView txt_rotate,txt_rotate1, txt_rotate2,txt_rotate3, txt_rotate4, txt_rotate5;
    public ImageView option1, option2, option3;
    /**
     * When true, updateRewardView shows the wait message and image and starts the countdown.
     */
    public Boolean isTimerInProgress = false;
    public AdRequest interAdRequest;
    public com.facebook.ads.InterstitialAd fb_interAd;
    public InterstitialAdListener facebookInterstitial;
    /**
     * Taps counted so far. onClick accepts only the first three, and revealSelected uses the
     * values 1, 2 and 3 to choose which option icon to flip and when to end the round.
     */
    public int clickCount = 0;

    /**
     * Reveals since the last shown interstitial; onRewardPicked compares it with the stored count
     * to decide when to load the next ad.
     */
    public int adCount = 0;


    /**
     * Flips the tapped card by shrinking its width to zero and growing it back; the second
     * animator starts from the first one's end listener. The branch on clickCount then marks
     * progress: taps 1 and 2 flip option1 and option2. Tap 3, the only other value onClick lets
     * through, flips option3 and closes the round.
     */
    public final void revealSelected(final ImageView imageView) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 1, 0);

        final ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(imageView, "scaleX", 0, 1);

        objectAnimator.setInterpolator( new DecelerateInterpolator());
        objectAnimator2.setInterpolator( new AccelerateDecelerateInterpolator());


        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                objectAnimator2.start();
            }
        });

        objectAnimator.start();

        if(clickCount == 1) {
            animateFlip(option1);
        } else if(clickCount==2){
            animateFlip(option2);
        } else {
            animateFlip(option3);

            // onCreate later subtracts this saved claim time from the current time to work out the
            // remaining wait.
            Date date = new Date();
            AppUtilsKt.prefs.edit().putLong("get_extra_time", date.getTime()).apply();
            String message = "Congratulations!  You win Total " + roundTotal + " coins";
            Toast.makeText(GetExtraCoinActivity.this, message, Toast.LENGTH_SHORT).show();
            AppUtilsKt.setupToolbar(GetExtraCoinActivity.this, getResources().getString(R.string.getcoin), true);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String currentDateandTime = sdf.format(new Date());

            // Logs the claim with the formatted time and the round total; HistoryAct lists these
            // rows.
            db.addContact(new AddModel("FreeGifts", currentDateandTime, String.valueOf(roundTotal)));

            // A single one-second tick delays the switch to the wait view, so the last reveal and
            // the toast are seen first.
            new CountDownTimer(1000, 1000) {

                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    mainLl.setVisibility(View.GONE);
                    timerRl.setVisibility(View.VISIBLE);
                    // The claim just made starts the full 120 minute wait and its countdown.
                    isTimerInProgress = true;
                    millisLeft = TimeUnit.MINUTES.toMillis(120);
                    updateRewardView();
                }
            }.start();
        }
    }



    /**
     * Sum of the three amounts drawn by createRandom; with each draw 5 to 50, a round totals 15 to
     * 150.
     */
    public int roundTotal = 0;

    /**
     * Returns 5 to 50 inclusive, since nextInt(46) gives 0 to 45 and 5 is added. Every call also
     * adds its result to roundTotal, the total credited after the third reveal.
     */
    public final int createRandom() {
        int min = 5;
        int max = 50;
        Random random = new Random();
        int result = random.nextInt(max - min + 1) + min;

        roundTotal = roundTotal+result;

        return result;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.black_get_extra_coin_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtilsKt.setupToolbar(this, getResources().getString(R.string.getcoin), true);

        db = new ContactsDbHelper(this);

        mainLl = findViewById(R.id.mainll);
        timerRl = findViewById(R.id.timerrl);
        img1 = findViewById(R.id.dialog_image);
        img2 = findViewById(R.id.dialog_image1);
        rewardText = findViewById(R.id.reward_text);
        waitMsgText = findViewById(R.id.dialog_wait_message);

        // Zero means no claim has been stored, which leaves the card game on screen.
        Long time = AppUtilsKt.prefs.getLong("get_extra_time", 0);

        // Still inside the 120 minute wait since the last claim
        boolean isTimerInProgress = false;
        if (time > 0) {
            // The remaining wait is 120 minutes minus the time since the claim. For a claim 30
            // minutes ago that is 7,200,000 - 1,800,000 = 5,400,000 ms, or 90 minutes. Once more
            // than 120 minutes have passed the result is negative, and the game is shown again.
            millisLeft = TimeUnit.MINUTES.toMillis(120) - (new Date().getTime() - time);
            isTimerInProgress = millisLeft >= 0;
        }

        if (isTimerInProgress) {
            // The local flag above only decides this branch; the field set here is what
            // updateRewardView reads to start the countdown.
            this.isTimerInProgress = true;
            if (mainLl.getVisibility() == View.VISIBLE) {
                mainLl.setVisibility(View.GONE);
            }
            if (timerRl.getVisibility() == View.GONE) {
                timerRl.setVisibility(View.VISIBLE);
                // roundTotal is still 0 here, so the point and Extratemp totals are saved unchanged.
                // The call only swaps in the wait view and starts the countdown from millisLeft.
                updateRewardView();
            }
        }



        preferences = new PrefsStore(this);
        // With Facebook ads, a card is revealed from the interstitial's dismissal callback, so the
        // reward follows the ad being closed; the other callbacks do nothing.
        if (preferences.getDisplayAdType().equalsIgnoreCase("Facebook")) {
            if (!preferences.getFbInr().equalsIgnoreCase("")) {
                fb_interAd = new com.facebook.ads.InterstitialAd(GetExtraCoinActivity.this, preferences.getFbInr());
                facebookInterstitial = new InterstitialAdListener() {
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

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        onRewardPicked();
                    }
                };
                // Starts loading now so an ad may be ready by the first tap.
                loadFacebookAd();
            }
        }

        if (preferences.getDisplayAdType().equalsIgnoreCase("Google")) {
            if (!preferences.getInterstitialAdsId().equalsIgnoreCase("")) {
                google_interAd = new InterstitialAd(this);
                google_interAd.setAdUnitId(preferences.getInterstitialAdsId());
                // On the Google path the reveal runs when the ad is closed. A failed load only
                // leaves the ad unloaded, and showInterstitial then reveals the card at once.
                google_interAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        onRewardPicked();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                    }
                });
                loadGoogleAd();
            }
        }


        ntvbnnerad = findViewById(R.id.ntvbnnerad1);
        ntvbnnerad1 = findViewById(R.id.ntvbnnerad2);
        giftads = findViewById(R.id.giftads);
        // The giftads container is shown and filled with a banner only for Google ads, and hidden
        // for any other ad type.
        if (preferences.getDisplayAdType().equalsIgnoreCase("Google")) {
            if (giftads.getVisibility() == View.GONE) {
                giftads.setVisibility(View.VISIBLE);
                new BannerAdLoader(this).loadBanner(giftads);
            }
        } else {
            if (giftads.getVisibility() == View.VISIBLE) {
                giftads.setVisibility(View.GONE);
            }
        }
        // Both native slots become visible when the ad type is Facebook and the native-banner flag
        // is "0". Each slot loads its own native banner only if a placement id is stored, and any
        // other setting hides both slots.
        if (preferences.getDisplayAdType().equalsIgnoreCase("Facebook") && preferences.getIsNativeBanner().equalsIgnoreCase("0")) {
            if (ntvbnnerad.getVisibility() == View.GONE) {
                ntvbnnerad.setVisibility(View.VISIBLE);
                if (!preferences.getFbNtvBnr().equals("") && (preferences.getIsNativeBanner().equals("0"))) {
                    NativeBannerAd nativeBannerAd = new NativeBannerAd(GetExtraCoinActivity.this, preferences.getFbNtvBnr());
                    GetExtraCoinNativeAdListener nativeAdListener = new GetExtraCoinNativeAdListener(GetExtraCoinActivity.this,nativeBannerAd);
                    nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
                }
            }
            if (ntvbnnerad1.getVisibility() == View.GONE) {
                ntvbnnerad1.setVisibility(View.VISIBLE);
                if (!preferences.getFbNtvBnr().equals("") && (preferences.getIsNativeBanner().equals("0"))) {
                    NativeBannerAd nativeBannerAd = new NativeBannerAd(GetExtraCoinActivity.this, preferences.getFbNtvBnr());
                    GetExtraCoinBannerAdListener nativeAdListener = new GetExtraCoinBannerAdListener(GetExtraCoinActivity.this,nativeBannerAd);
                    nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
                }
            }

        } else {
            if (ntvbnnerad.getVisibility() == View.VISIBLE) {
                ntvbnnerad.setVisibility(View.GONE);
            }
            if (ntvbnnerad1.getVisibility() == View.VISIBLE) {
                ntvbnnerad1.setVisibility(View.GONE);
            }
        }


        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);


        rl_rotate = findViewById(R.id.rl_rotate);
        rl_rotate1 = findViewById(R.id.rl_rotate1);
        rl_rotate2 = findViewById(R.id.rl_rotate2);
        rl_rotate3 = findViewById(R.id.rl_rotate3);
        rl_rotate4 = findViewById(R.id.rl_rotate4);
        rl_rotate5 = findViewById(R.id.rl_rotate5);

        // Only the six card images get this activity as their click listener, so onClick normally
        // sees just their ids.
        img_rotate = findViewById(R.id.img_rotate);
        img_rotate.setOnClickListener(this);
        img_rotate1 = findViewById(R.id.img_rotate1);
        img_rotate1.setOnClickListener(this);
        img_rotate2 = findViewById(R.id.img_rotate2);
        img_rotate2.setOnClickListener(this);
        img_rotate3 = findViewById(R.id.img_rotate3);
        img_rotate3.setOnClickListener(this);
        img_rotate4 = findViewById(R.id.img_rotate4);
        img_rotate4.setOnClickListener(this);
        img_rotate5 = findViewById(R.id.img_rotate5);
        img_rotate5.setOnClickListener(this);

        txt_rotate = findViewById(R.id.txt_rotate);
        txt_rotate1 = findViewById(R.id.txt_rotate1);
        txt_rotate2 = findViewById(R.id.txt_rotate2);
        txt_rotate3 = findViewById(R.id.txt_rotate3);
        txt_rotate4 = findViewById(R.id.txt_rotate4);
        txt_rotate5 = findViewById(R.id.txt_rotate5);

    }


    /**
     * adCount is reset only when an ad is actually shown. With an ad type other than Facebook or
     * Google the card is revealed at once.
     */
    public void showInterstitial() {
        // Every path ends in onRewardPicked: directly when no ad is ready, or from the ad listener
        // after the shown ad is dismissed.
        if (preferences.getDisplayAdType().equalsIgnoreCase("Facebook")) {
            if (fb_interAd != null && fb_interAd.isAdLoaded()) {
                adCount = 0;
                fb_interAd.show();
            } else {
                onRewardPicked();
            }
        } else if (preferences.getDisplayAdType().equalsIgnoreCase("Google")) {
            if (google_interAd != null && google_interAd.isLoaded()) {
                adCount = 0;
                google_interAd.show();
            } else {
                onRewardPicked();
            }
        } else {
            onRewardPicked();
        }
    }

    /**
     * Credits the round and shows the result; img1 and img2 take turns, with img1 for the earned
     * view and img2 for the wait view. When isTimerInProgress is set, it also shows the wait
     * message and starts a countdown over millisLeft that ticks each second.
     */
    public final void updateRewardView() {
        if (img1.getVisibility() == View.GONE) {
            img2.setVisibility(View.GONE);
            img1.setVisibility(View.VISIBLE);
        }
        rewardText.setText("You have earned " + roundTotal + " Coins");

        // Both stored values must parse as integers, or parseInt throws. roundTotal is added to each
        // on every call.
        AppUtilsKt.saveString("point", "" + (Integer.parseInt(AppUtilsKt.getPoint()) + roundTotal));

        // Example: with Extratemp stored as "40" and roundTotal 75, the stored value becomes
        // "115".
        int count = (Integer.parseInt(AppUtilsKt.getUserString("Extratemp")) + roundTotal);
        AppUtilsKt.saveString("Extratemp", String.valueOf(count));
        if (isTimerInProgress) {
            waitMsgText.setVisibility(View.VISIBLE);
            waitMsgText.setText("Please try after");
            if (img1.getVisibility() == View.VISIBLE) {
                img2.setVisibility(View.VISIBLE);
                img1.setVisibility(View.GONE);
            }
            new GetExtraCoinCountdownTimer(GetExtraCoinActivity.this, millisLeft, 1000).start();
        }

    }


    /**
     * Reveals the card named by lastClickedImageView after the ad step. adCount rises by one per
     * reveal until it equals getFullNextCount; from then on each reveal requests a new ad instead,
     * and showInterstitial resets the count to 0 when an ad is shown. Example with a count of 2:
     * the reveal after a shown ad raises it to 1, the next to 2, and the third requests an ad.
     */
    public void onRewardPicked() {

        if (adCount == preferences.getFullNextCount()) {
            if (preferences.getDisplayAdType().equalsIgnoreCase("Facebook")) {
                loadFacebookAd();
            } else if (preferences.getDisplayAdType().equalsIgnoreCase("Google")) {
                loadGoogleAd();
            }
        } else {
            adCount++;
        }


       // Each card has its own container, amount text and image. The matching card's container is
       // shown, its amount is drawn and added to roundTotal, and then the card is flipped.
       if(lastClickedImageView.equalsIgnoreCase("img_rotate")) {
           rl_rotate.setVisibility(View.VISIBLE);
           txt_rotate.setText(String.valueOf(createRandom())+" coins");
           revealSelected(img_rotate);
        }else  if(lastClickedImageView.equalsIgnoreCase("img_rotate1")) {
           rl_rotate1.setVisibility(View.VISIBLE);
           txt_rotate1.setText(String.valueOf(createRandom())+" coins");
           revealSelected(img_rotate1);
        }else  if(lastClickedImageView.equalsIgnoreCase("img_rotate2")) {
           rl_rotate2.setVisibility(View.VISIBLE);
           txt_rotate2.setText(String.valueOf(createRandom())+" coins");
           revealSelected(img_rotate2);
        }else  if(lastClickedImageView.equalsIgnoreCase("img_rotate3")) {
           rl_rotate3.setVisibility(View.VISIBLE);
           txt_rotate3.setText(String.valueOf(createRandom())+" coins");
           revealSelected(img_rotate3);
        }else  if(lastClickedImageView.equalsIgnoreCase("img_rotate4")) {
           rl_rotate4.setVisibility(View.VISIBLE);
           txt_rotate4.setText(String.valueOf(createRandom())+" coins");
           revealSelected(img_rotate4);
        }else  if(lastClickedImageView.equalsIgnoreCase("img_rotate5")) {
           rl_rotate5.setVisibility(View.VISIBLE);
           txt_rotate5.setText(String.valueOf(createRandom())+" coins");
           revealSelected(img_rotate5);
        }


    }

    /**
     * Uses the same shrink-and-grow flip as revealSelected, but swaps the picture to the ectra1
     * drawable at the midpoint. The width is zero at that moment, so the flip hides the change.
     */
    public final void animateFlip(final ImageView imageView) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 1, 0);
        final ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(imageView, "scaleX", 0, 1);


        objectAnimator.setInterpolator( new DecelerateInterpolator());
        objectAnimator2.setInterpolator( new AccelerateDecelerateInterpolator());

        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imageView.setImageResource(R.drawable.ectra1);
                objectAnimator2.start();
            }
        });

        objectAnimator.start();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The count rises before the id is checked and taps from the fourth on are ignored, so a
        // round reveals at most three cards.
        clickCount = clickCount + 1;

        if(clickCount < 4) {
            switch (viewId) {
                case R.id.img_rotate:
                    lastClickedImageView = "img_rotate";
                    break;

                case R.id.img_rotate1:
                    lastClickedImageView = "img_rotate1";

                    break;

                case R.id.img_rotate2:
                    lastClickedImageView = "img_rotate2";

                    break;
                case R.id.img_rotate3:
                    lastClickedImageView = "img_rotate3";

                    break;
                case R.id.img_rotate4:
                    lastClickedImageView = "img_rotate4";

                    break;
                case R.id.img_rotate5:

                    lastClickedImageView = "img_rotate5";
                    break;
                default:
                    // Any other id leaves lastClickedImageView unchanged and skips both the ad and
                    // the reveal.
                    return;
            }

            showInterstitial();
        }
    }


    /**
     * Requests a new Google ad only when none is loading or loaded, so the repeated calls from
     * onRewardPicked do not restart a load.
     */
    public void loadGoogleAd() {
        if (google_interAd != null && !google_interAd.isLoading() && !google_interAd.isLoaded()) {
            interAdRequest = new AdRequest.Builder().build();
            google_interAd.loadAd(interAdRequest);
        }
    }

    /**
     * Loads a Facebook interstitial with the dismissal listener built in onCreate; it does nothing
     * while an ad is already loaded.
     */
    public void loadFacebookAd() {
        if (fb_interAd != null && !fb_interAd.isAdLoaded()) {
            fb_interAd.loadAd(fb_interAd.buildLoadAdConfig()
                    .withAdListener(facebookInterstitial)
                    .build());
        }
    }
}
