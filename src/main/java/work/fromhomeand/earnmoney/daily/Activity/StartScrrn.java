/*
 * Shows the start screen, which loads banner, interstitial and native ads from whichever network
 * the stored ad type names and leads to HomeActivity. Tapping the start image shows a loaded
 * interstitial, whose close callback opens HomeActivity; with no loaded ad or another ad type,
 * HomeActivity opens at once. Back asks for confirmation before closing the app's activities.
 */
package work.fromhomeand.earnmoney.daily.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.StartBannerAdListener;
import app.listeners.StartNativeAdListener;
import app.listeners.StartContentAdListener;
import app.listeners.StartAdListener;
import app.util.BannerAdLoader;
import app.util.PrefsStore;

import java.util.ArrayList;

import work.fromhomeand.earnmoney.daily.R;

public class StartScrrn extends AppCompatActivity  {

    public ImageView startImage;

    public PrefsStore settings;
   public NativeAdLayout nativeAdLayout;

    public LinearLayout bannerContainer;
    public RelativeLayout nativeAdContainer;

    public InterstitialAd googleInterstitialAd;
    public AdRequest adRequest;
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public InterstitialAdListener facebookInterstitialListener;
    public NativeAd nativeAd;
    public static final int FLAG_NONE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_scrrn);

        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        startImage=findViewById(R.id.start);

        settings = new PrefsStore(this);
        nativeAdContainer = findViewById(R.id.nativeshow);
        bannerContainer = findViewById(R.id.ntvbnnerad1);
        // A Facebook native banner needs the native-banner flag at "0" and a placement id; the
        // Google banner loads whatever that flag says, and any other ad type gets no banner.
        if (settings.getDisplayAdType().equalsIgnoreCase("Facebook") && settings.getIsNativeBanner().equalsIgnoreCase("0") )
        {
            if (!settings.getFbNtvBnr().equals("") && settings.getIsNativeBanner().equals("0")) {
                final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, settings.getFbNtvBnr());
                StartBannerAdListener nativeAdListener = new StartBannerAdListener(StartScrrn.this, nativeBannerAd);
                nativeBannerAd.loadAd(
                        nativeBannerAd.buildLoadAdConfig()
                                .withAdListener(nativeAdListener)
                                .build());
            }
        } else if (settings.getDisplayAdType().equalsIgnoreCase("Google")) {
            BannerAdLoader loader = new BannerAdLoader(StartScrrn.this);
            loader.loadBanner(bannerContainer);

        }


        if (settings.getDisplayAdType().equalsIgnoreCase("Facebook") ) {
            if (!settings.getFbInr().equalsIgnoreCase("")) {
                facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, settings.getFbInr());

                facebookInterstitialListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Opening HomeActivity from the dismiss callback makes navigation wait
                        // until the ad is gone.
                        openHomeActivity();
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

                // A new ad object reports not loaded, so this starts the only request made on this
                // screen.
                if (!facebookInterstitialAd.isAdLoaded()) {
                    facebookInterstitialAd.loadAd(
                            facebookInterstitialAd.buildLoadAdConfig()
                                    .withAdListener(facebookInterstitialListener)
                                    .build());
                }
            }
        }
        if (settings.getDisplayAdType().equalsIgnoreCase("Google") ) {

            if(!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                googleInterstitialAd = new InterstitialAd(this);
                googleInterstitialAd.setAdUnitId(settings.getInterstitialAdsId());
                googleInterstitialAd.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdClosed()
                    {
                        super.onAdClosed();
                        // The Google path also opens HomeActivity only when the ad closes.
                        openHomeActivity();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                });

                // Requests an ad only if none is loading or loaded on this object.
                if (!googleInterstitialAd.isLoading() && !googleInterstitialAd.isLoaded()) {
                    adRequest = new AdRequest.Builder().build();

                    googleInterstitialAd.loadAd(adRequest);
                }
            }

        }

        // Reads "is_native" straight from the preferences with a default of "", so a missing key
        // means no native ad is loaded.
        if (settings.preferences.getString(("is_native"), "").equalsIgnoreCase("0"))
        {
            if (settings.getDisplayAdType().equalsIgnoreCase("Facebook") )
            {
                if(!settings.getFbNtv().equalsIgnoreCase(""))
                {
                    // Facebook needs the container visible for its native ad, while the Google
                    // branch hides it and passes the loaded content ad to StartContentAdListener.
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    nativeAd = new NativeAd(this, settings.getFbNtv());
                    StartNativeAdListener nativeAdListener = new StartNativeAdListener(this);

                    nativeAd.loadAd(
                            nativeAd.buildLoadAdConfig()
                                    .withAdListener(nativeAdListener)
                                    .build());
                }
            }
            else if (settings.getDisplayAdType().equalsIgnoreCase("Google") )

            {
                if (!settings.getNativeAd().equalsIgnoreCase("")){
                    nativeAdContainer.setVisibility(View.GONE);
                    AdLoader.Builder builder = new AdLoader.Builder(this, settings.getNativeAd());
                    // Registers for content-type native ads only, so the loader asks for that
                    // format alone.
                    builder.forContentAd(new StartContentAdListener(StartScrrn.this));

                    NativeAdOptions options = new NativeAdOptions.Builder()
                            .setVideoOptions(new VideoOptions.Builder().build())
                            .build();
                    builder.withNativeAdOptions(options);

                    AdLoader adLoader = builder.withAdListener(new StartAdListener(StartScrrn.this)).build();
                    // Load the Native Ad
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
            }
        }
/////////////////////////////////////Interstital funcation

        startImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same choice as on the slot screen: a loaded interstitial defers navigation to
                // its close callback, and anything else opens HomeActivity at once.
                if (settings.getDisplayAdType().equalsIgnoreCase("Facebook")) {
                    if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                        facebookInterstitialAd.show();
                    } else {
                        openHomeActivity();
                    }
                }
                else  if (settings.getDisplayAdType().equalsIgnoreCase("Google")) {
                    if (googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {
                        googleInterstitialAd.show();
                    } else {
                        openHomeActivity();
                    }

                } else {
                    openHomeActivity();
                    }


                }
        });

    }

    ArrayList<String> imagelist =new ArrayList<>();


    @Override
    public void onBackPressed() {
        final Dialog exitDialog = new Dialog(StartScrrn.this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so only the yes and no images close it.
        exitDialog.setCancelable(false);
        exitDialog.setContentView(R.layout.customdailog2);
        ImageView btn_yes = exitDialog.findViewById(R.id.btn_yes);
        ImageView btn_no = exitDialog.findViewById(R.id.btn_no);
        exitDialog.show();

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();

                // finishAffinity closes this activity and those below it in the task that share
                // its affinity.
                finishAffinity();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

    }


    /**
     * This screen is not finished, so going back from HomeActivity returns here.
     */
    public void openHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

}
