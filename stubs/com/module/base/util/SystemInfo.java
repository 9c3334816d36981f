/*
 * Working replacement of the base utility module (com.module.base), written for this app from its
 * callers.
 */
package com.module.base.util;

import android.os.Build;

public class SystemInfo {

    /**
     * The Android release, such as "15".
     */
    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }
}
