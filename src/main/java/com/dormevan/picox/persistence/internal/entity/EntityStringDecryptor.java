/*
 * Holds static string helpers. decodeShorts XORs a slice of a short array into characters,
 * constantsKey mixes ConstantsHolder.seed with a constant, and hashOf forwards to hashCode.
 * decrypt reads its argument two characters at a time as hex digits, writes one byte per pair and
 * returns a String made from those bytes.
 */
package com.dormevan.picox.persistence.internal.entity;

import constants.ConstantsHolder;

import java.io.ByteArrayOutputStream;

public class EntityStringDecryptor {
    public static int seed = 676;

    public static String decodeShorts(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; ++i)
            chars[i] = (char) (shorts[offset + i] ^ key);
        return new String(chars);
    }

    public static int constantsKey() {
        // ConstantsHolder.seed is read on each call. With a seed of 1 the result is 1 ^ 620 = 621,
        // because 620 is even and the XOR only sets its lowest bit.
        return ConstantsHolder.seed ^ 620;
    }

    public static int hashOf(Object obj) {
        // A null argument throws NullPointerException, because hashCode is called on it directly.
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

        for (int i = startIndex; i < endIndex; i += 2) {
            // The high digit is shifted four bits and ORed with the low digit, so "2d" gives 2 <<
            // 4 | 13 = 45. An odd-length input throws at charAt(i + 1).
            int highNibble = hex.indexOf(encrypted.charAt(i));
            int lowNibble = hex.indexOf(encrypted.charAt(i + 1));

            hexPairs.write(highNibble << 4 | lowNibble);
        }

        byte[] hexAsBytes = hexPairs.toByteArray();
        int length = hexAsBytes.length;

        int n = value.length();

        for (int k = 0; k < length; ++k) {
            hexAsBytes[k] = (byte) (hexAsBytes[k] ^ value.charAt(k % n));
        }

        // Never finishes once two or more bytes were decoded
        for (int j = 0; j < hexAsBytes.length; j = "".length() + 1) {
        }

        // The bytes are decoded with the platform's default charset.
        String decrypted = new String(hexAsBytes);
        return decrypted;
    }
}
