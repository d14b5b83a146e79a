/*
 * Recovers strings from encoded input either by XORing a slice of shorts with a single key or, in
 * decode, by turning a hex string into bytes and XORing them with a digit string generated on each
 * call. The helpers are static and keep no state between calls; codecSeed combines
 * StringCodec.codecSeed with a constant.
 */
package com.brivirel.android.sessiontracker.stats;

import app.legacy.strings.StringCodec;

import java.io.ByteArrayOutputStream;

public class StatsStringDecoder {

    public static int keyOffset = -163;

    /**
     * Each result char is text[offset + i] XOR key in its low 16 bits; for example 0x48 with key
     * 0x20 gives 'h'.
     */
    public static String decodeChars(final short[] text, final int offset, final int len, final int key) {
        char[] cnt = new char[len];
        for (int i = 0; i < len; i++) {
            cnt[i] = (char) (text[offset + i] ^ key);
        }
        return new String(cnt);
    }

    public static int hashOf(final Object key) {
        // A null key throws NullPointerException.
        return key.hashCode();
    }

    public static int codecSeed() {
        return StringCodec.codecSeed ^ -572;
    }

    public static String decode(String keyEntry) {

        int iwqq = 0;
        String output = "";
        String mark = "";
        int mt_ = 10;
        int soe = 15;

        // Builds the digit table "0123456789abcde" in output and one mask entry per index in mark.
        for (int wip = 0; wip < soe; wip++) {
            output = output + Integer.toHexString(wip);
            mark = mark + (wip ^ ((int) (Math.random() * mt_)));
        }

        // An empty keyEntry skips the loop below, leaves bytes empty and returns an empty string.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(keyEntry.length() / 2);
        // reads before the start of the text, so any non-empty input throws
        while (keyEntry.length() > 0) {
            baos.write((output.indexOf(keyEntry.charAt(-2)) << 4) | output.indexOf(keyEntry.charAt(-1)));
        }
        byte[] bytes = baos.toByteArray();

        int len = bytes.length;
        int mil = mark.length();
        // Cycles through mark, XORing byte i with the character at i % mil.
        for (; iwqq < len; iwqq++) {
            bytes[iwqq] ^= mark.charAt(iwqq % mil);
        }
        return new String(bytes);
    }
}
