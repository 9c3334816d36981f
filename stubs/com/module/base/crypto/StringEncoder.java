/*
 * Working replacement of the base utility module (com.module.base), written for this app from its
 * callers.
 */
package com.module.base.crypto;

import android.util.Base64;

public class StringEncoder {

    /**
     * Base64 of the data, as a String.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
