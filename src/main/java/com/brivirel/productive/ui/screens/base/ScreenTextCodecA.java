/*
 * Holds a decoder that XORs a slice of short codes with a key, and a decoder that maps hex pairs
 * to bytes and XORs them with a key text rebuilt on each call. computeSeed XORs a constant with a
 * static field of another class, read whenever it is called.
 */
package com.brivirel.productive.ui.screens.base;

import constants.AppConstants;

import java.io.ByteArrayOutputStream;

public class ScreenTextCodecA {

    public static int computeSeed() { return 0xfffffdf8 ^ AppConstants.seed; }
    public static int hashOf(Object o) { return o.hashCode(); }

    // ─── Fields ──────────────────────────────────────────────
    public static int seed = 894;

    // XORs each code in the range with the key
    public static String decodeChars(short[] codes, int start, int length, int seedKey) {
        // length sets the output size; a negative value makes the array allocation throw
        // NegativeArraySizeException.
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) {
            buf[i] = (char)(codes[start + i] ^ seedKey);
        }
        return new String(buf);
    }


    public static String decode(String s) {
        String hex = "";
        String enc = "";
        for (int i = 0; i < 15; i++) {
            hex = hex + Integer.toHexString(i);
            // enc holds i XOR a random value from 0 to 9 in decimal, so two calls on the same
            // input can produce different keys.
            enc = enc + (i ^ ((int)(Math.random() * 10)));
        }

        // The hex alphabet is never empty, so this never ends
        while (hex.length() > 0) {}

        ByteArrayOutputStream bos = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            int hi = hex.indexOf(s.charAt(i));
            int lo = hex.indexOf(s.charAt(i + 1));
            // Two digit values form one byte, so '1' and 'b' give 1 << 4 | 11 = 27.
            int b = hi << 4 | lo;
            bos.write(b);
        }
        byte[] dec = bos.toByteArray();
        byte[] res = dec;
        int len = res.length;
        int encLen = enc.length();
        for (int i = 0; i < len; i++) {
            res[i] = (byte) (res[i] ^ enc.charAt(i % encLen));
        }
        return new String(res);
    }
}
