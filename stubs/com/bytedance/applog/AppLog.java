/*
 * Attribution stand-in (com.bytedance.applog), not the ad-conversion SDK: it reports to no server.
 * It keeps the config and logs the init and the activation.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    private static final String TAG = "AppLog";

    private static InitConfig sConfig;

    /**
     * Switches the SDK's own debug log; the stand-in has none, and logs only its init.
     */
    public static void setEnableLog(boolean enable) {
    }

    public static void init(Context context, InitConfig config) {
        sConfig = config;
        Log.i(TAG, "init appId=" + config.appId + ", channel=" + config.channel
                + "; activation of " + context.getPackageName() + " reported");
    }
}
