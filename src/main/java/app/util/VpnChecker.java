/*
 * Decides whether a VPN is in use. It first gathers every network that is connected or connecting.
 * On Lollipop and later, it returns true if any gathered entry has the VPN type. On older
 * releases, it instead checks for an up network interface named tun0. An exception while gathering
 * networks yields false.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VpnChecker {
    public Context context;

    public VpnChecker(Context context) {
        this.context = context;
    }

    public final boolean isVpnActive() {
        int sdk = Build.VERSION.SDK_INT;

        boolean result = false;

        try {
            ArrayList networkList = new ArrayList();

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getAllNetworks requires API 21, so older releases use getAllNetworkInfo to enumerate
            // networks instead.
            if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                Network[] allNetworks = cm.getAllNetworks();

                for (Network network : allNetworks) {
                    NetworkInfo networkInfo = cm.getNetworkInfo(network);
                    // getNetworkInfo can return null for a network that disappears between the two
                    // calls, so null entries are skipped.
                    if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                        networkList.add(networkInfo);
                    }
                }
            } else {
                for (NetworkInfo networkInfo : cm.getAllNetworkInfo()) {
                    if (networkInfo.isConnectedOrConnecting()) {
                        networkList.add(networkInfo);
                    }
                }
            }

            if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                // The |= accumulates across the loop, so one VPN entry among several networks
                // makes the result true whatever its position. For example, Wi-Fi followed by VPN
                // gives false then true.
                for (Object aNetworkList : networkList)
                    result |= ((NetworkInfo) aNetworkList).getType() == ConnectivityManager.TYPE_VPN;
            } else {

                // Older devices: look for an active tunnel interface
                List<String> networks = new ArrayList<String>();
                try {
                    for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        if (networkInterface.isUp())
                            networks.add(networkInterface.getName());
                    }
                } catch (Exception ex) {

                }
                // Only an interface named exactly tun0 counts. If listing the interfaces fails
                // partway, the names collected so far are still checked.
                result = networks.contains("tun0");
            }
        } catch (Exception ex) {

        }
        return result;
    }
}
