/*
 * Reports whether the active network is Wi-Fi or mobile data and is connected or connecting. The
 * last answer is kept in the public connected field.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
        public Context context;

        public NetworkChecker(Context context){
            this.context = context;
        }
        public ConnectivityManager connectivityManager;
        public boolean connected = false;

        public boolean isNetworkAvailable() {
            try {
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // Reset on each call so that a previous true is not reused. Other active types,
                // such as Ethernet, leave it false.
                connected = false;
                if (networkInfo != null) {
                    if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnectedOrConnecting()) {
                        connected = true;
                    }
                    if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnectedOrConnecting()) {
                        connected = true;
                    }
                } else {
                    connected = false;
                }
            }catch (Exception e){

            }
            // If getSystemService or getActiveNetworkInfo throws, the previous call's value is
            // returned, because the reset has not run yet.
            return connected;
        }
    }
