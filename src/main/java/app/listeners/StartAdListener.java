/*
 * Google ad listener for the start screen that only passes load failures on to the base
 * AdListener.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import work.fromhomeand.earnmoney.daily.Activity.StartScrrn;

public class StartAdListener extends AdListener {

    public StartAdListener(StartScrrn activity) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }
}
