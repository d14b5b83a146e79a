/*
 * Holds static string helpers. xorShortsToString XORs a slice of a short array into characters,
 * codecKey mixes KeyConstants.seed with a constant, and hashOf forwards to hashCode. decrypt
 * parses its argument as pairs of hex digits into bytes and then builds a String from those bytes.
 */
package com.dormevan.pico.domain.uploader.internal.network;

import java.io.ByteArrayOutputStream;

import keys.KeyConstants;

public class NetworkStringDecryptor {
    public static int seed = -130;

    /**
     * A length of 0 returns an empty string, and a negative length throws
     * NegativeArraySizeException. A short with its sign bit set is sign-extended before the XOR
     * and then cut back to its low 16 bits by the char cast.
     */
    public static String xorShortsToString(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; ++i)
            chars[i] = (char) (shorts[offset + i] ^ key);
        return new String(chars);
    }

    public static int codecKey() {
        // KeyConstants.seed is read fresh on each call. With a seed of 1 the result is 1 ^ -946 =
        // -945, because -946 is even and the XOR only sets its lowest bit.
        return KeyConstants.seed ^ -946;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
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
            // hex holds Integer.toHexString of 0 through 14, so each digit maps to its own
            // position. The pair "4a" therefore becomes 4 << 4 | 10 = 74. An input of odd length
            // throws StringIndexOutOfBoundsException at charAt(i + 1).
            int highNibble = hex.indexOf(encrypted.charAt(i));
            int lowNibble = hex.indexOf(encrypted.charAt(i + 1));
            hexPairs.write(highNibble << 4 | lowNibble);
        }
        byte[] hexAsBytes = hexPairs.toByteArray();
        String marker = "a";
        // Never finishes: the marker is set back to "a" on every pass
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int length = marker.length();
        int n = value.length();
        int k = 0;
        while (k < length) {
            hexAsBytes[k] = (byte) (hexAsBytes[k] ^ value.charAt(k % n));
            k++;
        }
        // Never finishes once two or more bytes were decoded
        for (int j = 0; j < hexAsBytes.length; j = "".length() + 1) {
        }
        String decrypted = new String(hexAsBytes);
        return decrypted;
    }
}
