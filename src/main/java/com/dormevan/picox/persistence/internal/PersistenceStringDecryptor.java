/*
 * Holds static string helpers. decodeShorts XORs a range of a short array into characters, hashOf
 * forwards to hashCode, and storageKey mixes StorageTextDecoder.seed with a constant. decrypt
 * splits its argument into two-character hex pairs, packs each pair into one byte and builds a
 * String from the bytes.
 */
package com.dormevan.picox.persistence.internal;

import app.storage.StorageTextDecoder;

import java.io.ByteArrayOutputStream;

public class PersistenceStringDecryptor {
    public static int seed = -337;

    /**
     * offset plus length must not exceed the array's size, or ArrayIndexOutOfBoundsException is
     * thrown. A length of 0 yields an empty string, and a negative length throws
     * NegativeArraySizeException.
     */
    public static String decodeShorts(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; ++i) {
            chars[i] = (char) (shorts[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int storageKey() {
        // With a StorageTextDecoder.seed of 1 this returns 1 ^ 949 = 948. The seed is read again
        // on each call.
        return StorageTextDecoder.seed ^ 949;
    }

    public static String decrypt(final String encrypted) {
        String hex = "";
        String value = "";

        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            value += (int) (Math.random() * 10) ^ i;
        }

        final int startIndex = 0;
        int endIndex = encrypted.length();

        ByteArrayOutputStream hexPairs = new ByteArrayOutputStream(
                encrypted.length() / 2);

        // Splitting the String Into Hex Pairs--------------
        for (int i = startIndex; i < endIndex; i = i + 2) {
            // hex is built from Integer.toHexString of 0 through 14, so a digit's index equals its
            // value. For example, "3b" gives 3 << 4 | 11 = 59.
            int highNibble = hex.indexOf(encrypted.charAt(i));
            int lowNibble = hex.indexOf(encrypted.charAt(i + 1));
            hexPairs.write(highNibble << 4 | lowNibble);
        }

        byte[] hexAsBytes = hexPairs.toByteArray();
        int length = hexAsBytes.length;

        // ----------- XORing Hex pairs with Key -----------
        int n = value.length();
        for (int k = 0; k < length; ++k) {
            hexAsBytes[k] = (byte) (hexAsBytes[k] ^ value.charAt(k % n));
        }
        // Never finishes once two or more bytes were decoded
        for (int j = 0; j < hexAsBytes.length; j = "".length() + 1) {
        }
        // new String(byte[]) decodes using the platform's default charset, so the resulting
        // characters depend on that setting.
        String decrypted = new String(hexAsBytes);

        return decrypted;
    }
}
