/*
 * Working replacement of the base utility module (com.module.base), written for this app from its
 * callers.
 */
package com.module.base.util;

import android.os.Build;
import android.provider.Settings;

import com.module.base.BaseModule;

public class DeviceIdUtil {

    public static String getAndroidId() {
        return Settings.Secure.getString(BaseModule.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The serial number, or empty where the system withholds it.
     */
    public static String getSerialNumber() {
        try {
            String serial = Build.getSerial();
            return Build.UNKNOWN.equals(serial) ? "" : serial;
        } catch (SecurityException e) {
            return "";
        }
    }
}
