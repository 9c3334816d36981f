/*
 * Working replacement of the analytics library (com.analytics.core): it records pages, how long
 * each was shown, and errors, in memory, and logs each record while the log is enabled. It sends
 * nothing anywhere.
 */
package com.analytics.core;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Analytics {
    private static final String TAG = "Analytics";

    private static Config sConfig;
    private static boolean sLogEnabled;
    private static boolean sEncryptEnabled;
    private static boolean sCollectMode;
    private static final Map<String, Long> sResumedAt = new HashMap<>();
    private static final List<String> sRecords = new ArrayList<>();

    public static class Config {
        final Context context;
        final String appKey;
        final String channel;

        public Config(Context context, String appKey, String channel) {
            this.context = context;
            this.appKey = appKey;
            this.channel = channel;
        }
    }

    public static void init(Config config) {
        sConfig = config;
        record("init appKey=" + config.appKey + ", channel=" + config.channel);
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        sEncryptEnabled = enabled;
    }

    public static void setCollectMode(boolean collect) {
        sCollectMode = collect;
    }

    public static void onResume(Context context) {
        String page = context.getClass().getName();
        sResumedAt.put(page, SystemClock.elapsedRealtime());
        record("resume " + page);
    }

    public static void onPause(Context context) {
        String page = context.getClass().getName();
        Long resumedAt = sResumedAt.remove(page);
        long shownMs = resumedAt == null ? 0 : SystemClock.elapsedRealtime() - resumedAt;
        record("pause " + page + ", shown " + shownMs + " ms");
    }

    public static void reportError(Context context, Throwable error) {
        record("error in " + context.getPackageName() + ": " + error);
    }

    private static synchronized void record(String event) {
        sRecords.add(event);
        if (sLogEnabled) {
            Log.i(TAG, event);
        }
    }
}
