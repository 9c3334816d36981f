/*
 * Working replacement of the base utility module (com.module.base), written for this app from its
 * callers.
 */
package com.module.base.crypto;

/**
 * Bytes as lower-case hex text and back.
 */
public class HexCodec {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String encode(byte[] data) {
        char[] hex = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            hex[2 * i] = DIGITS[(data[i] >> 4) & 0x0f];
            hex[2 * i + 1] = DIGITS[data[i] & 0x0f];
        }
        return new String(hex);
    }

    /**
     * Throws IllegalArgumentException on an odd count or a character that is not a hex digit.
     */
    public static byte[] decode(char[] hex) {
        if (hex.length % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex digits");
        }
        byte[] data = new byte[hex.length / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) ((digit(hex[2 * i]) << 4) | digit(hex[2 * i + 1]));
        }
        return data;
    }

    private static int digit(char c) {
        int digit = Character.digit(c, 16);
        if (digit < 0) {
            throw new IllegalArgumentException("not a hex digit: " + c);
        }
        return digit;
    }
}
