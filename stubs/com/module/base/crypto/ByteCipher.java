/*
 * Working replacement of the base utility module (com.module.base), written for this app from its
 * callers.
 */
package com.module.base.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the key that this module holds. Data that this key did not encrypt fails to decrypt
 * with an IllegalStateException.
 */
public class ByteCipher {
    private static final byte[] KEY = "answerhappy.dev!".getBytes(StandardCharsets.US_ASCII);

    public static byte[] encrypt(byte[] data) {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    public static byte[] decrypt(byte[] data) {
        return run(Cipher.DECRYPT_MODE, data);
    }

    private static byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY, "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
