/*
 * Classifies the active network connection and turns the wifi interface's IPv4 address into dotted
 * text. Both static methods use the Context only to reach ConnectivityManager or WifiManager, and
 * they keep no state.
 */
package com.telribex.ba.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Network helpers.
 */
public class NetUtil {

    /**
     * 0 when no network is connected, 1 for wifi, 2 for mobile, 3 for any other type.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A missing active network and one that exists but is not connected both give 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            default:
                return 3;
        }
    }

    /**
     * The wifi IP address as dotted text, lowest byte first. Example: 0x0100A8C0 gives
     * "192.168.0.1". Without a wifi connection it is "0.0.0.0".
     */
    public static String getIpAddress2(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int ip = wm.getConnectionInfo().getIpAddress();
        // The low byte is printed first. The top octet uses the unsigned shift >>> so that a value
        // of 128 or more prints as 128..255 and not as a negative number. The other octets are
        // masked with 0xFF after a signed shift.
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >>> 24);
    }
}
