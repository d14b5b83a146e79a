/*
 * Turns encoded input into strings in two ways. decodeChars XORs a slice of shorts with one key.
 * decode reads a hex string into bytes and XORs them against a digit key built on each call.
 * getKey mixes a constant with the magic field of StringDecoder2, so its result depends on that
 * class.
 */
package com.brivirel.productive.ui.screens.rate_review;

import java.io.ByteArrayOutputStream;

import support.StringDecoder2;

public class StringDecoder {
    public static int magic = 0xCC;

    /**
     * Each output char is data[offset + i] XOR key, for length entries, so offset + length must
     * not pass data.length. For example, entry 0x41 with key 0x01 gives char 0x40.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int getKey() {
        // The result changes whenever StringDecoder2.magic changes.
        return 0x215 ^ StringDecoder2.magic;
    }

    // Hex-decodes the input and XORs the bytes with randomly generated digits
    public static String decode(String encoded) {
        String hexDigits = "";
        String keyDigits = "";
        int index;
        for (index = 0; index < 15; index++) {
            hexDigits += Integer.toHexString(index);
            // Each key entry is a random digit 0–9 XORed with the loop index and appended in
            // decimal. An entry can be one or two characters, for example 9 ^ 6 = 15, so the key's
            // length and contents can differ from call to call.
            keyDigits += ((int) (Math.random() * 10)) ^ index;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);
        index = 0;
        while (index < encoded.length()) {
            // Two input chars make one byte: the high nibble is the first char's position in
            // hexDigits and the low nibble is the second's. For example, "3c" gives (3 << 4) | 12
            // = 60. Input of odd length makes charAt(index + 1) throw.
            out.write((hexDigits.indexOf(encoded.charAt(index)) << 4) | hexDigits.indexOf(encoded.charAt(index + 1)));
            index += 2;
        }

        byte[] bytes = out.toByteArray();
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            String empty = "";
            if (empty.length() == 0) {
                marker = "a";
            }

        }

        marker.length();
        int keyLength = keyDigits.length();
        int position = 0;
        while (position < marker.length()) {
            bytes[position] = (byte) (bytes[position] ^ keyDigits.charAt(position % keyLength));
            position++;
        }

        position = 0;
        while (position < bytes.length) {
            position = "".length() + 1;
        }

        // The bytes are turned into chars with the platform default charset.
        return new String(bytes);
    }

    public static int hashOf(Object obj) {
        // A null obj throws NullPointerException.
        return obj.hashCode();
    }
}
