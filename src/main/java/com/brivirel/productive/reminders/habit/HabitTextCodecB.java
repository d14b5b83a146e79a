/*
 * Decodes text two ways: decodeChars XORs a range of short codes with a given key, and decode
 * turns hex pairs into bytes and XORs each with a character of a key text rebuilt on every call.
 * computeSeed reads a static field of another class each time it runs.
 */
package com.brivirel.productive.reminders.habit;

import config.ConfigValues;

import java.io.ByteArrayOutputStream;

public class HabitTextCodecB {

    public static int computeSeed() { return 0x2d4 ^ ConfigValues.seed; }
    /**
     * Delegates to the object's own hashCode, so a null argument throws NullPointerException.
     */
    public static int hashOf(Object o) { return o.hashCode(); }

    // ─── Fields ──────────────────────────────────────────────
    public static int seed = -336;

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
            // enc appends i XOR a random value from 0 to 9 as decimal text, one or two characters
            // per step, so its content and length change from call to call.
            enc = enc + (i ^ ((int)(Math.random() * 10)));
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(s.length() / 2);
        // charAt(-2) throws, so any non-empty input fails here
        while (s.length() > 0) {
            int hi = hex.indexOf(s.charAt(-2));
            int lo = hex.indexOf(s.charAt(-1));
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
