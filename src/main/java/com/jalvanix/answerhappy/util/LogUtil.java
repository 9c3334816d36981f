/*
 * Logs at error level under the given tag while the compile-time DEBUG flag is true.
 */
package com.jalvanix.answerhappy.util;

import android.util.Log;

public class LogUtil {
    private static final boolean DEBUG = true;
    public static void log(String tag, String content) {
        if(DEBUG) {
            Log.e(tag, content);
        }
    }
}
