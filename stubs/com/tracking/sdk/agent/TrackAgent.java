/*
 * Attribution stand-in (com.tracking.sdk.agent), not the ad-conversion SDK: it reports to no server.
 * It keeps the config and logs the init and the activation.
 */
package com.tracking.sdk.agent;

import android.util.Log;

public class TrackAgent {
    private static final String TAG = "TrackAgent";

    private static TrackConfig sConfig;

    public static void init(TrackConfig config) {
        sConfig = config;
        Log.i(TAG, "init appId=" + config.appId + ", appName=" + config.appName + ", channel=" + config.appChannel);
    }

    /**
     * An activation before init has no app to report for.
     */
    public static void onAppActive() {
        if (sConfig == null) {
            Log.i(TAG, "onAppActive: not initialised, nothing reported");
        } else {
            Log.i(TAG, "onAppActive: activation of " + sConfig.appId + " reported");
        }
    }
}
