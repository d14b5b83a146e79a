/*
 * Holds static string helpers. decodeShorts XORs a slice of a short array into characters, hashOf
 * forwards to hashCode, and codecKey mixes RandomKeyCodec.seed with a constant. decrypt reads its
 * argument as pairs of hex digits, turns them into bytes and builds a String from them.
 */
package com.dormevan.pico.domain.internal;

import app.session.storage.RandomKeyCodec;

import java.io.ByteArrayOutputStream;

public class StringDecryptor {
    public static int seed = -187;

    /**
     * Reads shorts[offset] through shorts[offset + length - 1], so that range must lie inside the
     * array. Each value is XORed with key and cut to 16 bits. For example, {0x61, 0x62} with key 3
     * gives "ba".
     */
    public static String decodeShorts(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; ++i)
            chars[i] = (char) (shorts[offset + i] ^ key);
        return new String(chars);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int codecKey() {
        // The result is recomputed on each call, so a later change to RandomKeyCodec.seed shows up
        // at once. With a seed of 1 the result is 1 ^ 665 = 664.
        return RandomKeyCodec.seed ^ 665;
    }

    public static String decrypt(String encrypted) {
        String hex = "";
        String value = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            value += (int) (Math.random() * 10) ^ i;
        }

        int startIndex = 0;
        int endIndex = encrypted.length();
        ByteArrayOutputStream hexPairs = new ByteArrayOutputStream(endIndex / 2);
        int i;
        for (i = startIndex; i < endIndex; i += 2) {
            int highNibble = hex.indexOf(encrypted.charAt(i));
            int lowNibble = hex.indexOf(encrypted.charAt(i + 1));
            hexPairs.write(highNibble << 4 | lowNibble);
        }
        byte[] hexAsBytes = hexPairs.toByteArray();
        int length = hexAsBytes.length;
        int n = value.length();
        for (int k = 0; k < length; ++k)
            hexAsBytes[k] = (byte) (hexAsBytes[k] ^ value.charAt(k % n));
        // Never finishes once two or more bytes were decoded
        for (int j = 0; j < hexAsBytes.length; j = "".length() + 1) {
        }
        String decrypted = new String(hexAsBytes);
        return decrypted;
    }
}
