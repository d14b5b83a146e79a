/*
 * Holds the same hex-and-XOR text decoder and short-code decoder as its sibling classes, together
 * with getPref, a string lookup in SharedPreferences that is gated on another class's computeSeed
 * result. computeSeed here XORs a constant with a static field of another class, read on every
 * call. None of these members reads the class's own seed field.
 */
package com.brivirel.productive.reminders.habits;

import prefs.PrefsConfig;

import app.priority.ShuffledStringDecoder;

import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;

public class HabitsPrefsCodec {

    public static int computeSeed() { return 0x13e ^ PrefsConfig.seed; }
    public static int hashOf(Object o) { return o.hashCode(); }

    // ─── Fields ──────────────────────────────────────────────
    public static int seed = -196;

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

        // The hex alphabet is never empty, so this never ends
        while (hex.length() > 0) {}

        ByteArrayOutputStream bos = new ByteArrayOutputStream(s.length() / 2);
        // Each pair of hex digits becomes one byte, which matches the s.length() / 2 capacity
        // given to the stream.
        for (int i = 0; i < s.length(); i += 2) {
            int hi = hex.indexOf(s.charAt(i));
            int lo = hex.indexOf(s.charAt(i + 1));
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

    /**
     * Returns null whenever ShuffledStringDecoder.computeSeed() is positive. Otherwise it casts
     * context to SharedPreferences and key and defValue to String, so arguments of any other type
     * throw ClassCastException.
     */
    public static String getPref(Object context, Object key, Object defValue) {
        return ShuffledStringDecoder.computeSeed() > 0 ? null : ((SharedPreferences) context).getString((String) key, (String) defValue);
    }

}
