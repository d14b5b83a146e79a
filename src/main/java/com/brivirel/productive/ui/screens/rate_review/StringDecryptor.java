/*
 * Turns encoded input into strings. decodeChars XORs a slice of shorts with a given key. decode
 * hex-parses a string into bytes and XORs every byte with a digit key generated on each call.
 * getSeed derives an int from SeedConstants.seed.
 */
package com.brivirel.productive.ui.screens.rate_review;

import java.io.ByteArrayOutputStream;

import app.seeds.SeedConstants;

public class StringDecryptor {
    public static int magic = 0x175;

    /**
     * Output char i is data[offset + i] XOR key, so offset + length must stay within data.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    // Hex-decodes the input and XORs the bytes with randomly generated digits
    public static String decode(String encoded) {
        String hexDigits = "";
        String keyDigits = "";
        int index;
        for (index = 0; index < 15; index++) {
            hexDigits += Integer.toHexString(index);
            // Each entry is a random digit 0–9 XOR the index, written in decimal, so entries are
            // one or two chars long and the key can vary between calls.
            keyDigits += ((int) (Math.random() * 10)) ^ index;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);
        index = 0;
        while (index < encoded.length()) {
            // Pairs of chars become one byte, high nibble first: "3c" gives (3 << 4) | 12 = 60. An
            // odd-length input throws on the last charAt(index + 1).
            out.write((hexDigits.indexOf(encoded.charAt(index)) << 4) | hexDigits.indexOf(encoded.charAt(index + 1)));
            index += 2;
        }

        byte[] bytes = out.toByteArray();
        int byteCount = bytes.length;
        int keyLength = keyDigits.length();
        int position = 0;
        while (position < byteCount) {
            int next = position + 1;
            // Each byte is XORed with the char code of the key char, not its digit value, and the
            // key repeats by position modulo its length. For example, byte 60 with key char '7'
            // (code 55) becomes 60 ^ 55 = 11.
            bytes[position] = (byte) (bytes[position] ^ keyDigits.charAt(position % keyLength));
            position = next;
        }

        position = 0;
        while (position < bytes.length) {
            position = "".length() + 1;
        }

        return new String(bytes);
    }

    public static int getSeed() {
        // XOR with 0xffffffa8 flips bits 8–31 and bits 3, 5 and 7 of the seed.
        return SeedConstants.seed ^ 0xffffffa8;
    }

    public static int hashOf(Object obj) {
        // A null obj throws NullPointerException.
        return obj.hashCode();
    }
}
