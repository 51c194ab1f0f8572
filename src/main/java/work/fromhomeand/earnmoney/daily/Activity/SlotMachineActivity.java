/*
 * Runs a three-wheel slot machine in which each finished spin can award points and uses up one of
 * the user's stored slots. A tap on the spin button first shows an interstitial ad from the
 * configured network if one is loaded, and that ad's dismiss callback calls trySpin; with no
 * loaded ad, trySpin runs at once. trySpin either spins all three wheels or, when no slots are
 * left, opens a dialog offering a rewarded video. The third wheel's scroll listener scores the
 * result, saves points and history, and decrements the slot count. A rewarded video watched to the
 * end sets pendingReturnFromReward, and onResume then resets the slots to two.
 */
package work.fromhomeand.earnmoney.daily.Activity;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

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

import app.listeners.SlotMachineCustomTabClickListener;
import app.listeners.SlotMachineCloseListener;
import app.listeners.CopyTextDialogListener;
import app.wheel.OnWheelChangedListener;
import app.wheel.OnWheelScrollListener;
import app.wheel.adapter.AbstractWheelAdapter;

import app.util.BannerAdLoader;
import app.util.ContactsDbHelper;
import app.util.PrefsStore;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import work.fromhomeand.earnmoney.daily.Add_Utils.MainAppController;
import work.fromhomeand.earnmoney.daily.ModelClass.AddModel;
import work.fromhomeand.earnmoney.daily.R;
import work.fromhomeand.earnmoney.daily.WheelSlot.WheelView;

public class SlotMachineActivity extends AppCompatActivity {
    public Activity activity;
    public ContactsDbHelper historyDatabase;
    public Button spinButton;
    public LinearLayout adContainer;
    public PrefsStore settings;

    /**
     * Static, so code outside this instance can reach it; trySpin spins only while its text is
     * exactly "Time Left : 00", which onCreate sets.
     */
    public static TextView tvTimeLeft;
    /**
     * Formats the current time as yyyy/MM/dd HH:mm:ss for the history rows written after a win;
     * each call builds a new SimpleDateFormat.
     */
    public static String currentTimestamp(SlotMachineActivity activity) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
    }

 
    public TextView tvSlotLeft;
    /**
     * True from the moment the third wheel starts scrolling until it stops, since only that wheel
     * has wheelScrollListener.
     */
    public boolean spinning = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_slot_machine);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = SlotMachineActivity.this;
        historyDatabase = new ContactsDbHelper(this);
        tvSlotLeft = (TextView) findViewById(R.id.tvSlotLeft);
        adContainer = (LinearLayout) findViewById(R.id.ad_view);
        BannerAdLoader bannerAdLoader = new BannerAdLoader(this);
        bannerAdLoader.loadBanner(adContainer);


        settings = new PrefsStore(this);

        // Rewarded ads are prepared only when getVideoCount() is at least getCustomVideoCount();
        // both close callbacks add one to the custom count after each earned reward, so this check
        // compares against that running total.
        if (settings.getVideoCount() >= settings.getCustomVideoCount()) {
            if (settings.getDisplayAdType().equalsIgnoreCase("Facebook") )
            {
                // With an empty placement id no ad object is created, so facebookRewardedAd stays
                // null and the watch button falls through to the "Try Again Later" toast.
                if (!settings.getFbVdo().equalsIgnoreCase("")) {
                    facebookRewardedAd = new RewardedVideoAd(this, settings.getFbVdo());
                    facebookRewardedAdListener = new RewardedVideoAdListener() {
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

                        public void onLoggingImpression(Ad ad) {
                        }

                        @Override
                        // Ad Completed

                        public void onRewardedVideoCompleted() {
                            // Only marks the reward here; the slot refill is counted in
                            // onRewardedVideoClosed, so a video closed before completion earns
                            // nothing.
                            rewardEarned = true;
                        }

                        @Override
                        // Ad Close

                        public void onRewardedVideoClosed() {
                            // rewardEarned is shared with the Google listener and cleared after
                            // counting, so one completed video adds to the custom count only once.
                            if (rewardEarned) {
                                // Read and cleared by onResume, which refills the slots after the
                                // ad screen returns.
                                pendingReturnFromReward = true;
                                int count = settings.getCustomVideoCount();
                                count++;
                                settings.setCustomVideoCount(count);

                                // Reset flag after counting
                                rewardEarned = false;
                            }
                            // A fresh ad is requested after every close, earned or not, so the
                            // next watch request has one ready.
                            facebookRewardedAd.loadAd(facebookRewardedAd.buildLoadAdConfig().withAdListener(facebookRewardedAdListener).build());
                        }
                    };
                    facebookRewardedAd.loadAd(facebookRewardedAd.buildLoadAdConfig().withAdListener(facebookRewardedAdListener).build());
                }
            }
            // Load reward video google
            if (settings.getDisplayAdType().equalsIgnoreCase("Google") ) {
                if (!settings.getVideoAd().equalsIgnoreCase("")) {
                    // MobileAds returns one shared rewarded-video instance per app, and
                    // loadGoogleRewardedAd fetches that same instance again before each load.
                    googleRewardedAd = MobileAds.getRewardedVideoAdInstance(this);
                    googleRewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
                        public void onRewardedVideoAdLoaded() {
                        }

                        public void onRewardedVideoAdOpened() {
                        }

                        public void onRewardedVideoStarted() {
                        }

                        public void onRewardedVideoAdClosed() {
                            if (rewardEarned) {
                                // Same bookkeeping as the Facebook close path: flag for onResume,
                                // add one to the custom count, then clear rewardEarned.
                                pendingReturnFromReward = true;
                                int count = settings.getCustomVideoCount();
                                count++;
                                settings.setCustomVideoCount(count);

                                // Reset flag after counting
                                rewardEarned = false;
                            }
                            // Reloads after every close so the next out-of-slots dialog can show
                            // another video.
                            loadGoogleRewardedAd();
                        }

                        public void onRewarded(RewardItem rewardItem) {
                            // onRewarded arrives before onRewardedVideoAdClosed, so the close
                            // callback sees this flag already set.
                            rewardEarned = true; // user completed the reward
                        }

                        public void onRewardedVideoAdLeftApplication() {
                        }

                        public void onRewardedVideoAdFailedToLoad(int i) {
                        }

                        @Override
                        public void onRewardedVideoCompleted() {

                        }
                    });

                    loadGoogleRewardedAd();
                }
            }
        }

              // Load Interstital facebook

        if (settings.getDisplayAdType().equalsIgnoreCase("Facebook") ) {
            if (!settings.getFbInr().equalsIgnoreCase("")) {
                facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, settings.getFbInr());

                facebookInterstitialListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Puts the spin after the ad: the click handler shows the ad instead of
                        // spinning, and the spin runs only once the user dismisses it.
                        trySpin();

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
                // A newly built ad object reports not loaded, so this check lets the load go ahead
                // here.
                if (!facebookInterstitialAd.isAdLoaded()) {
                    facebookInterstitialAd.loadAd(
                            facebookInterstitialAd.buildLoadAdConfig()
                                    .withAdListener(facebookInterstitialListener)
                                    .build());
                }
            }
        }

        if (settings.getDisplayAdType().equalsIgnoreCase("Google") ) {
            if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                // Load Interstital Ads google
                googleInterstitialAd = new InterstitialAd(this);
                googleInterstitialAd.setAdUnitId(settings.getInterstitialAdsId());

                googleInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // As on the Facebook path, closing the interstitial is what starts the
                        // spin.
                        trySpin();

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                });

                // Starts a request only when none is running and no ad is waiting, so a second
                // request is not sent for the same ad object.
                if (!googleInterstitialAd.isLoading() && !googleInterstitialAd.isLoaded()) {
                    adRequest = new AdRequest.Builder().build();

                    googleInterstitialAd.loadAd(adRequest);
                }
            }
        }




        tvTimeLeft = (TextView) findViewById(R.id.tvTimeLeft);
        spinButton = (Button) findViewById(R.id.btnSpin);
        tvSlotLeft.setText("Slot Left : " + AppUtilsKt.getSlot());
        tvTimeLeft.setText("Time Left : " + "00");

        if (AppUtilsKt.getSlot().equals("0")) {
        }

            // All three wheels share one adapter type and the change listener, but setupWheel
            // gives only the third wheel the scroll listener.
            setupWheel(R.id.wheelView1);
        setupWheel(R.id.wheelView2);
        setupWheel(R.id.wheelView3);

        // A loaded interstitial of the configured network defers the spin to that ad's close
        // callback. With no loaded ad, or an ad type other than Facebook or Google, trySpin runs
        // at once.
        spinButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (settings.getDisplayAdType().equalsIgnoreCase("Facebook") )
                {
                    if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                        facebookInterstitialAd.show();
                    } else {
                        trySpin();
                    }
                }
             else if(settings.getDisplayAdType().equalsIgnoreCase("Google") )
                {
                    if (googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {
                        googleInterstitialAd.show();
                    } else {
                        trySpin();
                    }
                } else {
                    trySpin();
                }
            }
        });
    }

    /**
     * Gives the wheel its own image adapter and a random start item, registers the listeners, and
     * makes it cyclic with five items visible.
     */
    public final void setupWheel(int wheelID) {
        WheelView wheel = (WheelView) findViewById(wheelID);
        wheel.setViewAdapter(new ImageWheelAdapter(this));
        wheel.setCurrentItem((int)(Math.random()*10));
        wheel.changingListeners.add(wheelChangeListener);

        // Scoring runs from the scroll listener, so attaching it to one wheel makes it run once
        // per spin.
        if(wheelID == R.id.wheelView3)
            wheel.scrollingListeners.add(wheelScrollListener);

        wheel.setCyclic(true);
        wheel.setEnabled(false);
        wheel.setVisibleItems(5);
    }

    /**
     * The int cast applies to Math.random()*50 only, so spinSpeed falls between -350 and -301; for
     * example, random 0.5 gives 25 - 350 = -325. All three wheels scroll the same way for 7000 ms,
     * each by a slightly different distance, which is why they can stop on different items.
     */
    public void spinWheel(int wheelID) {
        WheelView wheel = (WheelView) findViewById(wheelID);
        int wheelSpinDuration = 7000;
        int numberOfItems = 5;
        int spinSpeed = (int)(Math.random()*50) - numberOfItems * 70;
        wheel.scroll(spinSpeed, wheelSpinDuration);
    }

    public WheelView getWheel(int wheelID) {
        return (WheelView) findViewById(wheelID);
    }
    @Override
    public void onResume() {
        // The toolbar is set up again on every resume.
        AppUtilsKt.setupToolbar(activity, getResources().getString(R.string.slotMachine), true);
        // If user returned after watching reward ad
        if (pendingReturnFromReward) {
            pendingReturnFromReward = false;
            // Stores "2" outright rather than adding to the current count, so a refill always
            // leaves exactly two slots.
            AppUtilsKt.saveString("slot", "2");
            tvSlotLeft.setText("Slot Left : " + AppUtilsKt.getSlot());
            outOfSpinDialog.dismiss();
        }
        super.onResume();
    }
    public void trySpin() {
        // matches() treats the string as a regex, but it holds no special characters, so this is a
        // plain equality check. Any other text shows the wait dialog instead.
        if (tvTimeLeft.getText().toString().matches("Time Left : 00")) {
            // Slots are stored as strings, so the zero check compares against "0". Each call made
            // while at zero builds and shows a new out-of-slots dialog.
            if (AppUtilsKt.getSlot().equals("0")) {
                outOfSpinDialog = new Dialog(activity, R.style.creativeDialogTheme);
                outOfSpinDialog.setContentView(R.layout.dialog_out_of_slotspin);
                outOfSpinDialog.setCancelable(false);
                outOfSpinDialog.show();
                TextView tvWatch = outOfSpinDialog.findViewById(R.id.btnWatch);
                tvWatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Shows the rewarded video only if the configured network has one ready
                        // and, for Facebook, not invalidated; otherwise it shows a toast. For any
                        // other ad type the button does nothing.
                        if (settings.getDisplayAdType().equalsIgnoreCase("Facebook") )
                        {
                            if (facebookRewardedAd != null && facebookRewardedAd.isAdLoaded() && !facebookRewardedAd.isAdInvalidated()) {
                                facebookRewardedAd.show();
                            } else {
                                Toast.makeText(SlotMachineActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                            }

                        } else
                          if (settings.getDisplayAdType().equalsIgnoreCase("Google") ) {
                             if (googleRewardedAd != null && googleRewardedAd.isLoaded()) {
                                googleRewardedAd.show();
                            } else {
                                Toast.makeText(SlotMachineActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();

                            }
                        }

                    }
                });
                TextView tvLetter = outOfSpinDialog.findViewById(R.id.btnLetter);
                tvLetter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes the dialog without a refill; the slot count stays at "0".
                        outOfSpinDialog.dismiss();
                    }
                });
            } else {
                // Keeps the button disabled until onScrollingFinished on the third wheel turns it
                // back on, so a second spin cannot start mid-scroll.
                spinButton.setEnabled(false);
                spinWheel(R.id.wheelView1);
                spinWheel(R.id.wheelView2);
                spinWheel(R.id.wheelView3);
            }
        } else {
            // Shown whenever tvTimeLeft holds anything other than "Time Left : 00".
            showMessageDialog("Wait", "Please wait until 10 seconds to finish.");
        }
    }

    public OnWheelChangedListener wheelChangeListener = new OnWheelChangedListener()
    {
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
         }
    };


    public OnWheelScrollListener wheelScrollListener = new OnWheelScrollListener()
    {

        public void onScrollingStarted(WheelView wheel)
        {
            spinning = true;
            // The sound starts with the third wheel's scroll, which runs at the same time as the
            // other two.
            AppUtilsKt.playSound(R.raw.slot_machine);
        }
        // Compares the three stopped items. Three equal items give 10 points, and any equal pair
        // gives 5. For example, items 2, 2, 4 take the first pair branch and add 5. Each win also
        // writes a history row and starts the timer from MainAppController.createCountdownTimer; a
        // loss does neither.
        public void onScrollingFinished(WheelView wheel)
        {
            spinning = false;
            spinButton.setEnabled(true);

            int currentWheel1 = getWheel(R.id.wheelView1).getCurrentItem();
            int currentWheel2 = getWheel(R.id.wheelView2).getCurrentItem();
            int currentWheel3 = getWheel(R.id.wheelView3).getCurrentItem();

            if (currentWheel1 == currentWheel2 && currentWheel1 == currentWheel3) {
                // Points are kept as a string, so they are parsed, increased and written back as
                // text.
                int newPoint = Integer.parseInt(AppUtilsKt.getPoint()) + 10;
                AppUtilsKt.saveString("point", String.valueOf(newPoint));
                MainAppController.createCountdownTimer().start();
                showMessageDialog("Congratulations", "You got 10 points!");
                historyDatabase.addContact(new AddModel("SlotMachine", currentTimestamp(SlotMachineActivity.this), "10"));
            } else if (currentWheel1 == currentWheel2) {
                int newPoint = Integer.parseInt(AppUtilsKt.getPoint()) + 5;
                AppUtilsKt.saveString("point", String.valueOf(newPoint));
                MainAppController.createCountdownTimer().start();
                historyDatabase.addContact(new AddModel("SlotMachine", currentTimestamp(SlotMachineActivity.this), "5"));
                showMessageDialog("Congratulations", "You got 5 points!");
            } else if (currentWheel1 == currentWheel3) {
                int newPoint = Integer.parseInt(AppUtilsKt.getPoint()) + 5;
                AppUtilsKt.saveString("point", String.valueOf(newPoint));
                MainAppController.createCountdownTimer().start();
                historyDatabase.addContact(new AddModel("SlotMachine", currentTimestamp(SlotMachineActivity.this), "5"));
                showMessageDialog("Congratulations", "You got 5 points!");
            } else if (currentWheel2 == currentWheel3) {
                int newPoint = Integer.parseInt(AppUtilsKt.getPoint()) + 5;
                AppUtilsKt.saveString("point", String.valueOf(newPoint));
                MainAppController.createCountdownTimer().start();
                historyDatabase.addContact(new AddModel("SlotMachine", currentTimestamp(SlotMachineActivity.this), "5"));
                showMessageDialog("Congratulations", "You got 5 points!");
            } else {
                showMessageDialog("Ooops", "Better luck next time!");
            }

            // One slot is used per finished spin, win or lose; for example, "3" becomes "2".
            int slot = Integer.parseInt(AppUtilsKt.getSlot());
            AppUtilsKt.saveString("slot", String.valueOf(slot - 1));

            // The lifetime spin total is read from the "UserData" preferences with a default of
            // "0", then increased and saved under "slotCount".
            int spincount = Integer.parseInt(AppUtilsKt.getPrefs("UserData").getString("slotCount", "0"));
            spincount++;
            AppUtilsKt.saveString("slotCount", String.valueOf(spincount));

            // Shows the decremented count and redraws the toolbar now that the points may have
            // changed.
            tvSlotLeft.setText("Slot Left : " + AppUtilsKt.getSlot());
            AppUtilsKt.setupToolbar(activity, getResources().getString(R.string.slotMachine), true);

            if (AppUtilsKt.getSlot().equals("0")) {
            }
        }

    };


    public void showMessageDialog(String title, String message) {
        // Any exception while building the dialog is caught and printed, so a failure here does
        // not stop the scoring code that called it.
        try {
            AppUtilsKt.playSound(R.raw.dialog);
            Dialog dialog = new Dialog(this, R.style.creativeDialogTheme);
            dialog.setContentView(R.layout.dialog_slot_all);
            // Not cancelable, so the OK button listener is the only way the dialog is handled.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();

            TextView btnOk = dialog.findViewById(R.id.btnOk);
            TextView tvTitle = dialog.findViewById(R.id.tvTitle);
            TextView tvMessage = dialog.findViewById(R.id.tvDescription);

            tvTitle.setText(title);
            tvMessage.setText(message);

            btnOk.setOnClickListener(new CopyTextDialogListener(this, btnOk, dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Custom adapter to show images in wheel

    public class ImageWheelAdapter extends AbstractWheelAdapter
    {
        public Context context;
        /**
         * Five images, so the adapter has five items, and getItem uses its index directly in this
         * array and in logoImages.
         */
        public final int[] layerIds = {
                R.drawable.ic_layer1,
                R.drawable.ic_layer2,
                R.drawable.ic_layer3,
                R.drawable.ic_layer4,
                R.drawable.ic_layer5
        };

        /**
         * 130 by 130 pixels, the same size loadImage scales every bitmap to.
         */
        public final LinearLayout.LayoutParams itemParams =
                new LinearLayout.LayoutParams(130, 130);

        /**
         * Soft references let the garbage collector drop bitmaps under memory pressure; getItem
         * decodes a cleared entry again and puts it back in place.
         */
        public List<SoftReference<Bitmap>> logoImages;

        /**
         * Decodes all five images up front, so the first draw of the wheel does not need to load
         * any.
         */
        public ImageWheelAdapter(Context context) {
            this.context = context;
            logoImages = new ArrayList<SoftReference<Bitmap>>(layerIds.length);
            for (int i = 0; i < layerIds.length; i++) {
                int id = layerIds[i];
                logoImages.add(new SoftReference<Bitmap>(loadImage(id)));
            }
        }

        public View getItem(int index, View cachedView, ViewGroup parent) {
            ImageView img;
            // The wheel hands back views this adapter built earlier, so a non-null cachedView is
            // an ImageView and is reused instead of creating a new one.
            if (cachedView != null) {
                img = (ImageView) cachedView;
            } else {
                img = new ImageView(context);
            }
            img.setLayoutParams(itemParams);

            SoftReference<Bitmap> bitmapRef = logoImages.get(index);
            Bitmap bitmap = bitmapRef.get();
            if (bitmap == null) {
                bitmap = loadImage(layerIds[index]);
                logoImages.set(index, new SoftReference<>(bitmap));
            }
            img.setImageBitmap(bitmap);

            return img;
        }

        public int getItemsCount() {
            return layerIds.length;
        }


        /**
         * Decodes the resource at full size, makes a filtered 130 by 130 copy and recycles the
         * full-size bitmap, so only the scaled copy stays in memory.
         */
        public final Bitmap loadImage(int id) {
            Bitmap original = BitmapFactory.decodeResource(context.getResources(), id);
            // Scale the bitmap to desired size
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(original, 130, 130, true);
            // Recycle original bitmap to free memory
            original.recycle();
            return scaledBitmap;
        }
    }


    /**
     * Shared by both rewarded-ad listeners: set when the reward is earned and cleared once the
     * close callback has counted it.
     */
    public boolean rewardEarned = false;
    public  boolean pendingReturnFromReward= false;

    /**
     * Replaced each time trySpin finds no slots left; onResume dismisses the most recent one.
     */
    public Dialog outOfSpinDialog;

    @Override
    public void onBackPressed() {

        // A non-empty getQureUrl shows the exit dialog. An empty one goes back directly through
        // super.onBackPressed.
        if(!settings.getQureUrl().equalsIgnoreCase(""))
        {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogque);

            Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
            ImageView promoImage = dialog.findViewById(R.id.img_qu);
            CardView cardClick = (CardView) dialog.findViewById(R.id.card_click);

            // The promo image loads only when a back-screen image URL is set; otherwise the dialog
            // shows without it.
            if (!settings.getBackQureka().equalsIgnoreCase("")) {
                Glide.with(SlotMachineActivity.this).load(settings.getBackQureka()).into(promoImage);
            }
            cardClick.setOnClickListener(new SlotMachineCustomTabClickListener(SlotMachineActivity.this));
            btn_yes.setOnClickListener(new SlotMachineCloseListener(SlotMachineActivity.this,dialog));
            dialog.show();
        }
        else
        {
            super.onBackPressed();
        }
    }
    public RewardedVideoAd facebookRewardedAd;//////------for rewarded
    public RewardedVideoAdListener facebookRewardedAdListener;//////------for rewarded

    public com.google.android.gms.ads.reward.RewardedVideoAd googleRewardedAd;///////--------for rewarded

    public InterstitialAd googleInterstitialAd;///////--------for interstitial
    public AdRequest adRequest;////////--------- for adrequest-interstitial

    public com.facebook.ads.InterstitialAd facebookInterstitialAd;/////////------for interstitial
    public InterstitialAdListener facebookInterstitialListener;/////////------for interstitial


    /**
     * Fetches the shared rewarded instance again and loads the unit id from settings with a new
     * request. Runs at setup and after every close.
     */
    public final void loadGoogleRewardedAd() {
        googleRewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        googleRewardedAd.loadAd(settings.getVideoAd(), new AdRequest.Builder().build());
    }


}
