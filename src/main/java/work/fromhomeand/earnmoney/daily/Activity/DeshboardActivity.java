/*
 * Shows the reward app's home screen: a points total, buttons that open the earning screens, a
 * promo tile, ad slots and a horizontal list of payment entries read from a bundled JSON asset. Ad
 * behavior comes from PrefsStore, where the display ad type "Facebook" or "Google" decides which
 * banners and rewarded video are built in onCreate. A rewarded video that reports its reward sets
 * rewardEarned, and closing it then adds 10 to both stored point totals through addRewardPoints.
 * onResume and onPostResume show the stored total.
 */
package work.fromhomeand.earnmoney.daily.Activity;

import app.helper.ActivityHelper;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;

import app.network.AppUtilsKt;
import app.listeners.DashboardBannerAdListener;
import app.listeners.DashboardNativeAdListener;
import app.listeners.DashboardRewardTimer;
import app.ui.VideoAdapter;
import app.util.EndlessScrollListener;
import app.util.BannerAdLoader;
import app.util.PrefsStore;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import work.fromhomeand.earnmoney.daily.ModelClass.ModelVideoVadhareApp;
import work.fromhomeand.earnmoney.daily.ModelClass.RecentPaymentDetails;
import work.fromhomeand.earnmoney.daily.R;

public class DeshboardActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView inviteButton;
    public LinearLayout bannerAdsContainer;
    public LinearLayoutManager layoutManager;
    public ImageView spinnerButton;
    public RecyclerView recentPaymentsView;
    public ImageView videoStatusButton;
    public ArrayList<RecentPaymentDetails> recentPayments = new ArrayList<>();
    /**
     * Filled from the asset in onCreate and shuffled; the recycler's adapter and ScrollListener
     * both hold this same list object.
     */
    public ArrayList<ModelVideoVadhareApp> paidUsers = new ArrayList<>();
    public TextView pointsText;
    public ImageView offersButton;
    public ImageView slotMachineButton;
    public ImageView checkInButton;
    public ImageView historyButton;
    public ImageView profileButton;
    public ImageView scratchCardButton;
    /**
     * Holds this activity, set at the start of onCreate.
     */
    public Activity currentActivity;
    public LinearLayout facebookBannerContainer1;
    public LinearLayout facebookBannerContainer2;
    public RelativeLayout coinButton;
    /**
     * Created in onCreate before any ad check; every ad decision below reads it.
     */
    public PrefsStore prefs;
    /**
     * Set only when the ad type is Facebook and a Facebook video id is stored; onClick tests the
     * same condition before using it.
     */
    public RewardedVideoAd facebookRewardedAd;
    public RewardedVideoAdListener facebookRewardedListener;
    public com.google.android.gms.ads.reward.RewardedVideoAd googleRewardedAd;
    public long waitTime = 10L;
    public int itemCount = 10;
    /**
     * Set by either network's reward callback and consumed when the video closes, so points are
     * added once per rewarded viewing and never for a close that comes without a reward callback.
     */
    public boolean rewardEarned = false;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Plays the right-side slide transition after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        // Without a connection only a toast appears; the click sound and animations are skipped
        // too.
        if (!AppUtilsKt.isNetworkConnected(this)) {
            Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            return;
        }
        AppUtilsKt.playSound(R.raw.click);
        int viewId = view.getId();
        if (viewId == R.id.llDailyCheck) {
            AppUtilsKt.startBounceAnimation(this.checkInButton);
            if (AppUtilsKt.isNetworkConnected(this)) {
                startActivity(new Intent(this, DailyCheckInActivity.class));
                return;
            }
            Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
        } else if (viewId == R.id.llVideoStatus) {
            AppUtilsKt.startBounceAnimation(this.videoStatusButton);
            if (AppUtilsKt.isNetworkConnected(this)) {
                // These checks match the ones in onCreate, so the ad object they use was built
                // there as long as the preferences have not changed since.
                if (this.prefs.getDisplayAdType().equalsIgnoreCase("Facebook") && !this.prefs.getFbVdo().equalsIgnoreCase("")) {
                    this.facebookRewardedAd.loadAd(this.facebookRewardedAd.buildLoadAdConfig().withAdListener(this.facebookRewardedListener).build());
                }
                if (this.prefs.getDisplayAdType().equalsIgnoreCase("Google") && !this.prefs.getVideoAd().equalsIgnoreCase("")) {
                    loadGoogleRewardedAd();
                }
                // Disabling the button makes it ignore taps; DashboardRewardTimer then starts with
                // this activity and two 1000 ms values.
                this.videoStatusButton.setEnabled(false);
                new DashboardRewardTimer(this, 1000L, 1000L).start();
                return;
            }
            Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
        } else if (viewId == R.id.llLuckySpinner) {
            AppUtilsKt.startBounceAnimation(this.spinnerButton);
            if (AppUtilsKt.isNetworkConnected(this)) {
                startActivity(new Intent(this, SpinWheelActivity.class));
            } else {
                Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        } else if (viewId == R.id.ll_Invite) {
            AppUtilsKt.startBounceAnimation(this.inviteButton);
            if (AppUtilsKt.isNetworkConnected(this)) {
                // ActivityHelper.openActivity receives the string "false" along with the target
                // class, as for the redeem and scratch card screens.
                ActivityHelper.openActivity(this, ShareAppCoinActivity.class, "false");
            } else {
                Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        } else if (viewId == R.id.llGetCoin) {
            AppUtilsKt.startBounceAnimation(this.coinButton);
            if (AppUtilsKt.isNetworkConnected(this)) {
                ActivityHelper.openActivity(this, RedeemActivity.class, "false");
            } else {
                Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        } else if (viewId == R.id.ll_MyProfile) {
            AppUtilsKt.startBounceAnimation(this.profileButton);
            if (AppUtilsKt.isNetworkConnected(this)) {
                startActivity(new Intent(this, ProfileActivity.class));
            } else {
                Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        } else if (viewId == R.id.ll_NewOffers) {
            AppUtilsKt.startBounceAnimation(this.offersButton);
            if (AppUtilsKt.isNetworkConnected(this)) {
                startActivity(new Intent(this, GetExtraCoinActivity.class));
            } else {
                Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        } else if (viewId == R.id.ll_ScratchCard) {
            AppUtilsKt.startBounceAnimation(this.scratchCardButton);
            if (AppUtilsKt.isNetworkConnected(this)) {
                ActivityHelper.openActivity(this, ScratchCardActivity.class, "false");
            } else {
                Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        } else if (viewId == R.id.ll_SlotMachine) {
            AppUtilsKt.startBounceAnimation(this.slotMachineButton);
            if (AppUtilsKt.isNetworkConnected(this)) {
                startActivity(new Intent(this, SlotMachineActivity.class));
            } else {
                Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Builds the screen in a fixed order: views and prefs, permission request, promo tile,
     * banners, rewarded ads, button wiring, then the payment list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_deshboard_activity);
        this.currentActivity = this;
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtilsKt.getPrefs("UserData");
        this.pointsText = (TextView) findViewById(R.id.tvPoints);
        this.prefs = new PrefsStore(this);
        this.bannerAdsContainer = (LinearLayout) findViewById(R.id.BannerAdsContainer);
        this.facebookBannerContainer1 = (LinearLayout) findViewById(R.id.ntvbnnerad1);
        this.facebookBannerContainer2 = (LinearLayout) findViewById(R.id.ntvbnnerad3);
        this.historyButton = (ImageView) findViewById(R.id.history);
        // The promo tile and its image, set up below from stored preferences.
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.reladsimg);
        ImageView imageView = (ImageView) findViewById(R.id.adsimg1);
        // On Android 6.0 and later the storage write permission is requested at runtime with
        // request code 1 when not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // The promo image is loaded with Glide only when the "Qureimg" preference is non-empty.
        if (!this.prefs.preferences.getString("Qureimg", "").equalsIgnoreCase("")) {
            Glide.with(this).load(this.prefs.preferences.getString("Qureimg", "")).into(imageView);
        }
        // The tile is clickable only with a stored URL; otherwise the whole tile is hidden.
        if (!this.prefs.getQureUrl().equalsIgnoreCase("")) {
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                // Opens the promo link in a Chrome custom tab
                @SuppressLint("NewApi")
                @Override
                public void onClick(View view) {
                    // Builds the custom tab intent from raw extras; a SESSION extra with a null
                    // binder is what marks the intent as a custom tab request.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // OR with 0xff000000 forces a fully opaque alpha: 0x3F51B5 becomes 0xFF3F51B5.
                    Integer toolbarColor = ActivityHelper.getColor(DeshboardActivity.this, R.color.colorPrimary) | 0xff000000;
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle bundle = new Bundle();
                        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(bundle);
                    }
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    Bundle bundle2 = new Bundle();
                    if (toolbarColor != null) {
                        bundle2.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor.intValue());
                    }
                    intent.putExtras(bundle2);
                    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                    // Restricts the intent to Chrome; if no activity in that package handles it,
                    // startActivity throws ActivityNotFoundException.
                    intent.setPackage("com.android.chrome");
                    intent.setData(Uri.parse(DeshboardActivity.this.prefs.getQureUrl()));
                    DeshboardActivity.this.startActivity(intent, null);
                }
            });
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
        // Native banners load only when the container was hidden, so each container gets at most
        // one request per onCreate.
        if (this.prefs.getDisplayAdType().equalsIgnoreCase("Facebook") && this.prefs.getIsNativeBanner().equalsIgnoreCase("0")) {
            if (this.facebookBannerContainer1.getVisibility() == View.GONE) {
                this.facebookBannerContainer1.setVisibility(View.VISIBLE);
                if (!this.prefs.getFbNtvBnr().equals("") && this.prefs.getIsNativeBanner().equals("0")) {
                    NativeBannerAd nativeBannerAd = new NativeBannerAd(this, this.prefs.getFbNtvBnr());
                    // Each container gets its own listener class: DashboardNativeAdListener here
                    // and DashboardBannerAdListener for the second.
                    nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new DashboardNativeAdListener(this, nativeBannerAd)).build());
                }
            }
            if (this.facebookBannerContainer2.getVisibility() == View.GONE) {
                this.facebookBannerContainer2.setVisibility(View.VISIBLE);
                if (!this.prefs.getFbNtvBnr().equals("") && this.prefs.getIsNativeBanner().equals("0")) {
                    NativeBannerAd nativeBannerAd2 = new NativeBannerAd(this, this.prefs.getFbNtvBnr());
                    nativeBannerAd2.loadAd(nativeBannerAd2.buildLoadAdConfig().withAdListener(new DashboardBannerAdListener(this, nativeBannerAd2)).build());
                }
            }
        } else {
            // Any other ad type or native-banner setting hides both containers.
            if (this.facebookBannerContainer1.getVisibility() == View.VISIBLE) {
                this.facebookBannerContainer1.setVisibility(View.GONE);
            }
            if (this.facebookBannerContainer2.getVisibility() == View.VISIBLE) {
                this.facebookBannerContainer2.setVisibility(View.GONE);
            }
        }
        // The Google type shows the banner container and loads a banner into it; any other type
        // hides it.
        if (this.prefs.getDisplayAdType().equalsIgnoreCase("Google")) {
            if (this.bannerAdsContainer.getVisibility() == View.GONE) {
                this.bannerAdsContainer.setVisibility(View.VISIBLE);
            }
            new BannerAdLoader(this).loadBanner(this.bannerAdsContainer);
        } else if (this.bannerAdsContainer.getVisibility() == View.VISIBLE) {
            this.bannerAdsContainer.setVisibility(View.GONE);
        }
        // The Facebook rewarded ad and its listener are built once here and reloaded from onClick
        // with the same listener.
        if (this.prefs.getDisplayAdType().equalsIgnoreCase("Facebook") && !this.prefs.getFbVdo().equalsIgnoreCase("")) {
            this.facebookRewardedAd = new RewardedVideoAd(this, this.prefs.getFbVdo());
            this.facebookRewardedListener = new RewardedVideoAdListener() {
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
                public void onRewardedVideoClosed() {
                    // Points are added only if completion was reported before the close, and the
                    // flag is cleared first so a second close adds nothing.
                    if (DeshboardActivity.this.rewardEarned) {
                        DeshboardActivity.this.rewardEarned = false;
                        DeshboardActivity.this.addRewardPoints();
                    }
                }

                @Override
                public void onRewardedVideoCompleted() {
                    DeshboardActivity.this.rewardEarned = true;
                }
            };
            this.facebookRewardedAd.loadAd(this.facebookRewardedAd.buildLoadAdConfig().withAdListener(this.facebookRewardedListener).build());
        }
        // The Google rewarded listener follows the same rule: onRewarded sets the flag and the
        // close callback spends it.
        if (this.prefs.getDisplayAdType().equalsIgnoreCase("Google") && !this.prefs.getVideoAd().equalsIgnoreCase("")) {
            // Gets the rewarded instance before attaching the listener; loadGoogleRewardedAd
            // fetches it again right after.
            this.googleRewardedAd = MobileAds.getRewardedVideoAdInstance(this);
            this.googleRewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoStarted() {
                }

                @Override
                public void onRewardedVideoAdOpened() {
                }

                @Override
                public void onRewardedVideoCompleted() {
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    if (DeshboardActivity.this.rewardEarned) {
                        DeshboardActivity.this.rewardEarned = false;
                        DeshboardActivity.this.addRewardPoints();
                    }
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    DeshboardActivity.this.rewardEarned = true;
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                }
            });
            loadGoogleRewardedAd();
        }
        // Buttons are bound after the ad setup; every tap on them routes through onClick above.
        this.videoStatusButton = (ImageView) findViewById(R.id.llVideoStatus);
        this.spinnerButton = (ImageView) findViewById(R.id.llLuckySpinner);
        this.checkInButton = (ImageView) findViewById(R.id.llDailyCheck);
        this.scratchCardButton = (ImageView) findViewById(R.id.ll_ScratchCard);
        this.coinButton = (RelativeLayout) findViewById(R.id.llGetCoin);
        this.inviteButton = (ImageView) findViewById(R.id.ll_Invite);
        this.offersButton = (ImageView) findViewById(R.id.ll_NewOffers);
        this.profileButton = (ImageView) findViewById(R.id.ll_MyProfile);
        this.slotMachineButton = (ImageView) findViewById(R.id.ll_SlotMachine);
        this.videoStatusButton.setOnClickListener(this);
        this.coinButton.setOnClickListener(this);
        this.spinnerButton.setOnClickListener(this);
        this.checkInButton.setOnClickListener(this);
        this.scratchCardButton.setOnClickListener(this);
        this.inviteButton.setOnClickListener(this);
        this.offersButton.setOnClickListener(this);
        this.profileButton.setOnClickListener(this);
        this.slotMachineButton.setOnClickListener(this);
        this.recentPaymentsView = (RecyclerView) findViewById(R.id.rvRecentPayment);
        // Payments scroll horizontally in list order.
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.recentPaymentsView.setLayoutManager(this.layoutManager);
        try {
            String json = null;
            try {
                // The whole asset is read in one call sized by available(), then decoded as UTF-8.
                InputStream input = getAssets().open("paid_user.json");
                byte[] bytes = new byte[input.available()];
                input.read(bytes);
                input.close();
                json = new String(bytes, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Expects an object whose "payed_user" array holds name, mobile_number, amount,
            // user_image and transaction_id strings; a missing key throws JSONException, which
            // skips the shuffle and adapter, so the adapter is never set.
            JSONArray jSONArray = new JSONObject(json).getJSONArray("payed_user");
            for (int i = 0; i < jSONArray.length(); i++) {
                ModelVideoVadhareApp modelVideoVadhareApp = new ModelVideoVadhareApp();
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                modelVideoVadhareApp.name = jSONObject.getString("name");
                modelVideoVadhareApp.mobile_number = jSONObject.getString("mobile_number");
                modelVideoVadhareApp.amount = jSONObject.getString("amount");
                modelVideoVadhareApp.user_image = jSONObject.getString("user_image");
                modelVideoVadhareApp.transaction_id = jSONObject.getString("transaction_id");
                this.paidUsers.add(modelVideoVadhareApp);
            }
            // Shuffling gives a different order each time the screen is created.
            Collections.shuffle(this.paidUsers);
            this.recentPaymentsView.setAdapter(new VideoAdapter(this, this.paidUsers));
            this.recentPaymentsView.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Attached even when parsing failed.
        this.recentPaymentsView.setOnScrollListener(new ScrollListener(this.layoutManager));
        this.historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // History opens HistoryAct without the network check the other buttons use.
                DeshboardActivity.this.startActivity(new Intent(DeshboardActivity.this, HistoryAct.class));
            }
        });
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Throws NumberFormatException if the temporary points are not a whole number; the parsed
        // value is not kept.
        Integer.parseInt(AppUtilsKt.getTempPoint());
        // The total from getPoint is shown as text; both resume hooks refresh it, so returning
        // from an earning screen shows the new value.
        this.pointsText.setText(new StringBuilder().append("").append(AppUtilsKt.getPoint()).toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        this.pointsText.setText(new StringBuilder().append("").append(AppUtilsKt.getPoint()).toString());
    }

    /**
     * Replaces the field with the instance from MobileAds before loading, using the stored video
     * ad unit id; called from onCreate and from the video button.
     */
    public final void loadGoogleRewardedAd() {
        (this.googleRewardedAd = MobileAds.getRewardedVideoAdInstance(this)).loadAd(this.prefs.getVideoAd(), new AdRequest.Builder().build());
    }

    /**
     * Endless scroll listener for the payments list.
     */
    public class ScrollListener extends EndlessScrollListener {
        /**
         * Assigned from the outer activity at construction, so it is the same list object and
         * later changes to paidUsers show here too.
         */
        public final ArrayList<ModelVideoVadhareApp> itemList = DeshboardActivity.this.paidUsers;

        public ScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }
    }

    // Adds the reward to both the stored and the temporary point totals
    public void addRewardPoints() {
        // Point and temp point each grow by 10: stored "50" and "5" become "60" and "15"; a
        // non-numeric stored value throws NumberFormatException.
        int point = Integer.parseInt(AppUtilsKt.getPoint());
        AppUtilsKt.saveString("point", String.valueOf(Integer.parseInt("10") + point));
        int tempPoint = Integer.parseInt(AppUtilsKt.getTempPoint());
        AppUtilsKt.saveString("tempPoint", String.valueOf(Integer.parseInt("10") + tempPoint));
    }

}
