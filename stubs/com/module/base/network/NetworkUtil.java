/*
 * Working replacement of the base utility module (com.module.base), written for this app from its
 * callers.
 */
package com.module.base.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.module.base.BaseModule;

public class NetworkUtil {

    public enum NetworkType {
        NONE, WIFI, MOBILE, ETHERNET, OTHER
    }

    /**
     * The kind of the active, connected network; NONE without one.
     */
    public static NetworkType getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) BaseModule.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.ETHERNET;
            default:
                return NetworkType.OTHER;
        }
    }
}
