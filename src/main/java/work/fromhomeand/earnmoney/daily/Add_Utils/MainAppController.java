/*
 * Application class that keeps static references to itself and its context, installs MultiDex and
 * seeds default game counters on first start. onCreate sets instance, which getInstance returns,
 * so getInstance gives null before that point. langItems on that instance is the shared list that
 * the video splash fills. The class also builds the slot-machine countdown, which writes straight
 * into SlotMachineActivity.tvTimeLeft. It registers itself for activity lifecycle callbacks, whose
 * handlers are all empty.
 */
package work.fromhomeand.earnmoney.daily.Add_Utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.multidex.MultiDex;

import app.network.AppUtilsKt;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import work.fromhomeand.earnmoney.daily.Activity.SlotMachineActivity;
import work.fromhomeand.earnmoney.daily.R;
import work.fromhomeand.earnmoney.daily.VideoStatusData.model.getLanguage.LangItem;

public class MainAppController extends Application implements Application.ActivityLifecycleCallbacks {
    public static Context appContext;
    public static MainAppController instance;
    public ArrayList<LangItem> langItems = new ArrayList<>();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate runs, so classes from secondary dex files can load
        // during startup.
        MultiDex.install(this);
    }

    /**
     * Both the method and the inner block lock on MainAppController.class; the value returned is
     * whatever onCreate stored.
     */
    public static synchronized MainAppController getInstance() {
        synchronized (MainAppController.class) {
            return instance;
        }
    }

    public void onCreate() {
        super.onCreate();
        instance = this;
        // Set once only; a later onCreate keeps the first context.
        if (appContext == null) {
            appContext = this;
        }
        // Every callback below is empty, so this registration has no visible effect.
        registerActivityLifecycleCallbacks(this);

        // Default counters, written only when not stored yet
        try {
            // Each key has its own try block, so a failure on one does not stop the later
            // defaults; values are stored as strings, for example "5" for spins.
            if (!AppUtilsKt.getPrefs("UserData").contains("spin")) {
                AppUtilsKt.saveString("spin", "5");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!AppUtilsKt.getPrefs("UserData").contains("scratch")) {
                AppUtilsKt.saveString("scratch", "5");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!AppUtilsKt.getPrefs("UserData").contains("scratchBySpin")) {
                AppUtilsKt.saveString("scratchBySpin", "3");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!AppUtilsKt.getPrefs("UserData").contains("slot")) {
                AppUtilsKt.saveString("slot", "5");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // tempPoint starts at "0", unlike the counters above.
            if (!AppUtilsKt.getPrefs("UserData").contains("tempPoint")) {
                AppUtilsKt.saveString("tempPoint", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Ten-second countdown shown on the slot machine screen
    public static CountDownTimer createCountdownTimer() {
        // Runs for 10 s and ticks every 1 s. tvTimeLeft must already be set, or the callbacks
        // will throw.
        return new CountDownTimer(10000L, 1000L) {
            // After the last tick, greys the background and shows "00" in place of the seconds.
            public void onFinish() {
                SlotMachineActivity.tvTimeLeft.getBackground().setColorFilter(MainAppController.appContext.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                SlotMachineActivity.tvTimeLeft.setTextColor(MainAppController.appContext.getResources().getColor(R.color.black));
                SlotMachineActivity.tvTimeLeft.setText("Time Left : 00");
            }

            // Shows the seconds left within the current minute. For 9400 ms, toSeconds gives 9 and
            // toMinutes gives 0, so 9 - 0 prints "09". The first tick, near 10000 ms, prints "10".
            // With a 10 s total the minutes part is always 0.
            public void onTick(long millisUntilFinished) {
                SlotMachineActivity.tvTimeLeft.getBackground().setColorFilter(MainAppController.appContext.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                SlotMachineActivity.tvTimeLeft.setTextColor(MainAppController.appContext.getResources().getColor(R.color.black));
                SlotMachineActivity.tvTimeLeft.setText("Time Left : " + String.format("%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))}));
            }
        };
    }

    /**
     * All seven lifecycle callbacks here are empty and do nothing for any activity.
     */
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
