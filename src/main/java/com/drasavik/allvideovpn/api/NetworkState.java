/*
 * Asks the system ConnectivityManager through MyApplication.instance, which must already be set.
 * With no active network the info is null, so the result is false.
 */
package com.drasavik.allvideovpn.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drasavik.allvideovpn.MyApplication;

/**
 * Whether the device has a connected network right now.
 */
public class NetworkState {
    public static boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
