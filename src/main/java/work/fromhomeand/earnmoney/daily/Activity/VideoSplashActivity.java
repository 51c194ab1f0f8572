/*
 * Splash screen that loads the language lists before opening the video main screen. onCreate
 * checks the active network. With no network it shows a dialog whose OK button uses
 * VideoSplashExitListener. With a network it points the shared LangManager at this activity and
 * enqueues a language request handled by LangCallback. onLanguageDataLoaded, the SplashTarget
 * method, adds an "All" entry, stores the list in MainAppController and hands off to
 * BlackVideoMainActivity.
 */
package work.fromhomeand.earnmoney.daily.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.listeners.VideoSplashExitListener;
import app.videolist.network.LangCallback;
import app.videolist.network.LangManager;
import app.videolist.network.SplashTarget;
import app.network.api.VideoApi;

import app.helper.ActivityHelper;

import java.util.ArrayList;

import work.fromhomeand.earnmoney.daily.Add_Utils.MainAppController;
import work.fromhomeand.earnmoney.daily.R;
import work.fromhomeand.earnmoney.daily.VideoStatusData.activity.BlackVideoMainActivity;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.getLanguage.LangData;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.getLanguage.LangItem;

public class VideoSplashActivity extends Activity implements SplashTarget {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_video_splash_activity);
        // Stays false if the connectivity lookup throws, which leads to the no-internet dialog.
        boolean isConnected = false;

        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            isConnected = activeNetwork != null && activeNetwork.isConnected();
        } catch (Exception ignore) {
        }

        if (isConnected) {
            // Creates the shared manager on first use and reuses it on later launches.
            if (LangManager.instance == null) {
                LangManager.instance = new LangManager();
            }
            LangManager langManager = LangManager.instance;
            // Overwriting target on each launch leaves the manager holding the current splash
            // rather than an earlier instance.
            langManager.target = this;
            // The call is asynchronous, so onCreate returns at once; both string arguments are
            // passed exactly as written.
            ActivityHelper.getClient().create(VideoApi.class).getLanguages("E)[i;p9&PMpx", "com.way2status.allstatus").enqueue(new LangCallback(langManager));
        } else {
            try {
                // Failures while building or showing the dialog are ignored, which leaves the
                // splash layout on screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.check_internet);
                builder.setPositiveButton(R.string.ok, new VideoSplashExitListener(this));
                builder.create().show();

            } catch (Exception exception) {
            }
        }
    }

    @Override
    public void onLanguageDataLoaded(LangData langData) {
        // One shared "All" item goes at index 0 of all four lists, so each list starts with it;
        // the lists from langData are changed in place.
        LangItem allLang = new LangItem();
        allLang.setName("All");
        ArrayList<LangItem> allList = langData.getAllList();
        ArrayList<LangItem> countryList = langData.getCountryList();
        ArrayList<LangItem> stateList = langData.getStateList();
        ArrayList<LangItem> categoryList = langData.getCategoryList();
        // Cleared first so a second load does not append duplicates; only allList is copied into
        // the app-wide list.
        MainAppController.getInstance().langItems.clear();
        allList.add(0, allLang);
        countryList.add(0, allLang);
        stateList.add(0, allLang);
        categoryList.add(0, allLang);

        MainAppController.getInstance().langItems.addAll(allList);
        startActivity(new Intent(this, BlackVideoMainActivity.class));
        // finish removes the splash from the back stack, so going back from the main screen does
        // not return here.
        finish();
    }
}
