/*
 * Listens to a share-screen AdMob ad. A failed load is passed straight to the base listener's
 * handling.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import work.fromhomeand.earnmoney.daily.Activity.ShareAppCoinActivity;

public class ShareAdListener extends AdListener {

    public ShareAdListener(ShareAppCoinActivity activity) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }
}
