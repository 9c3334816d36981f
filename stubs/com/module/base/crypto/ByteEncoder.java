/*
 * Working replacement of the base utility module (com.module.base), written for this app from its
 * callers.
 */
package com.module.base.crypto;

import android.util.Base64;

public class ByteEncoder {

    /**
     * Base64 of the data, as bytes.
     */
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
