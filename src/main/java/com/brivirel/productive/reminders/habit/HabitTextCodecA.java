/*
 * Turns encoded data into strings in two ways: decodeChars XORs a slice of short codes with a key
 * the caller supplies, and decode maps hex digit pairs to bytes, then XORs them with a key text
 * built afresh on each call. computeSeed and hashOf stand alone and share no state with the
 * decoders.
 */
package com.brivirel.productive.reminders.habit;

import com.android.installreferrer.api._u6e1u6e8u6e7u6e5;

import java.io.ByteArrayOutputStream;

public class HabitTextCodecA {

    public static int computeSeed() { return 0xfffffea1 ^ _u6e1u6e8u6e7u6e5._۟ۥۨۢۤ; }
    public static int hashOf(Object o) { return o.hashCode(); }

    // ─── Fields ──────────────────────────────────────────────
    public static int seed = 68;

    // XORs each code in the range with the key
    public static String decodeChars(short[] codes, int start, int length, int seedKey) {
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
            enc = enc + (i ^ ((int)(Math.random() * 10)));
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(s.length() / 2);
        // charAt(-2) throws, so any non-empty input fails here
        while (s.length() > 0) {
            int hi = hex.indexOf(s.charAt(-2));
            int lo = hex.indexOf(s.charAt(-1));
            // Packs two digit values into one byte: '4' and 'a' give 4 << 4 | 10 = 74.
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
