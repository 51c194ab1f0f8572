/*
 * Shows a loading dialog, may start loading an interstitial chosen by the stored ad type, and runs
 * SplashLoadTask on a background thread. The task downloads the settings JSON and, when Success is
 * true, copies each key into the shared preferences. It then posts SplashResponseRunnable to the
 * UI thread. The proceeded flag makes repeated proceedToHome calls open StartScrrn at most once.
 */
package work.fromhomeand.earnmoney.daily.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import app.listeners.SplashAdListener;
import app.listeners.SplashInterstitialAdListener;
import app.listeners.SplashResponseRunnable;
import app.util.LoadingDialog;
import app.util.PrefsStore;
import work.fromhomeand.earnmoney.daily.R;

/**
 * Launcher: loads the settings from the server into the prefs, then goes on to the start screen.
 */
public class SplashActivity extends AppCompatActivity {
    public boolean readyToProceed;
    /**
     * Set by the first proceedToHome call; any later call returns at its check.
     */
    public boolean proceeded;
    public PrefsStore settings;
    public LoadingDialog loadingDialog;
    public Context context;
    public InterstitialAd facebookInterstitialAd;
    public com.google.android.gms.ads.InterstitialAd googleInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        settings = new PrefsStore(this);
        // The interstitial ids come from the settings stored by an earlier launch.
        if (settings.getDisplayAdType().equalsIgnoreCase("Facebook") && !settings.getFbInr().equals("")) {
            facebookInterstitialAd = new InterstitialAd(this, settings.getFbInr());
            facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig()
                    .withAdListener(new SplashInterstitialAdListener(this)).build());
        } else if (settings.getDisplayAdType().equalsIgnoreCase("Google") && !settings.getInterstitialAdsId().equals("")) {
            googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            googleInterstitialAd.setAdUnitId(settings.getInterstitialAdsId());
            googleInterstitialAd.setAdListener(new SplashAdListener(this));
            googleInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // The dialog is up before the fetch starts; the separate thread keeps network I/O off the
        // main thread, where Android forbids it.
        new Thread(new SplashLoadTask(this)).start();
    }

    /** Opens the start screen once, whichever of the response or the ad callbacks comes first. */
    public void proceedToHome() {
        if (proceeded) {
            return;
        }
        // Marked before the next screen starts, so a second call returns at the check above.
        proceeded = true;
        startActivity(new Intent(this, StartScrrn.class));
        // finish drops the splash from the back stack, so Back from the start screen does not
        // return here.
        finish();
    }

    /** Fetches the settings, stores every key in the prefs and hands the raw answer to the UI thread. */
    public static class SplashLoadTask implements Runnable {
        public String result;
        public final SplashActivity activity;

        public SplashLoadTask(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(
                        activity.getString(R.string.server_url) + "api/getSettings").openConnection();
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                result = out.toString("UTF-8");
                JSONObject settings = new JSONObject(result);
                // getString throws when Success is absent; the catch then skips storing, and the
                // UI runnable is still posted.
                if (settings.getString("Success").equalsIgnoreCase("True")) {
                    SharedPreferences.Editor editor = activity.settings.preferences.edit();
                    for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        Object value = settings.get(key);
                        // Integers are kept as ints and every other value as its toString text,
                        // e.g. {"coins":5,"rate":1.5} stores 5 as an int and "1.5" as a string.
                        if (value instanceof Integer) {
                            editor.putInt(key, (Integer) value);
                        } else {
                            editor.putString(key, value.toString());
                        }
                    }
                    // commit writes synchronously on this background thread, so the values are
                    // saved before the UI runnable is posted.
                    editor.commit();
                }
            } catch (Exception ignored) {
            }
            // Reached after success or any failure, since the catch swallows every exception.
            activity.runOnUiThread(new SplashResponseRunnable(this));
        }
    }
}
