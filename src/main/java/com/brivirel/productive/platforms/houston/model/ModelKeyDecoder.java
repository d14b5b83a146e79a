/*
 * Static helpers that turn encoded input into values: keyConstant mixes -605 with
 * ConstantsHolder.seed, decodeShorts XORs a slice of a short array into a String, and decodeString
 * maps hex pairs to bytes. The methods share no state, so call order does not matter.
 */
package com.brivirel.productive.platforms.houston.model;

import constants.ConstantsHolder;

import java.io.ByteArrayOutputStream;

public class ModelKeyDecoder {
    public static int hashOf(Object obj) {
        // A null obj throws NullPointerException.
        return obj.hashCode();
    }

    public static int keyConstant() {
        return -605 ^ ConstantsHolder.seed;
    }

    public static String decodeShorts(short[] encodedChars, int count, int limit, int key) {
        char[] decoded = new char[limit];
        for (int i = 0; i < limit; i++) {
            // Each short is sign-extended, XORed with key, then cut to 16 bits; for example 0x0048
            // ^ 0x0020 gives 0x0068. Slots count through count + limit - 1 must exist.
            decoded[i] = (char) (encodedChars[count + i] ^ key);
        }
        return new String(decoded);
    }

    public static int offset = -108;

    /**
     * Reads hex pairs into bytes and XORs them with a randomly built digit key.
     * Non-empty input fails with an out-of-bounds index; empty input gives an empty string.
     */
    public static String decodeString(String encoded) {
        String hexChars = "";
        String keyChars = "";

        for (int i = 0; i < 15; i++) {
            hexChars = hexChars + Integer.toHexString(i);
            int noise = (int) (Math.random() * 10);
            // Appends noise ^ i as decimal text, one or two digits; for i = 12 and noise = 7 it
            // appends "11".
            keyChars = keyChars + (noise ^ i);
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream(encoded.length() / 2);

        while (encoded.length() > 0) {
            int highNibble = hexChars.indexOf(encoded.charAt(-2));
            int lowNibble = hexChars.indexOf(encoded.charAt(-1));
            buffer.write((highNibble << 4) | lowNibble);
        }

        byte[] bytes = buffer.toByteArray();
        byte[] secret = bytes;
        char[] keyArr = keyChars.toCharArray();
        int total = secret.length;
        int keyLen = keyArr.length;

        for (int i = 0; i < total; i++) {
            secret[i] = (byte) (secret[i] ^ keyArr[i % keyLen]);
        }

        return new String(secret);
    }

}
