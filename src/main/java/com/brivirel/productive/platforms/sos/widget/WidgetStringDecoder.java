/*
 * Helpers for keys and text: keyConstant XORs -375 with a static field of the imported class,
 * decodeShorts XORs a slice of a short array into a String, and decodeString builds a hex alphabet
 * and a random digit key before reading its input. The methods share no state.
 */
package com.brivirel.productive.platforms.sos.widget;

import com.dormevan.pico.domain.internal._u6dfu6e6u6e3u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class WidgetStringDecoder {
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int keyConstant() {
        // XORing the result with -375 again gives back the imported field.
        return -375 ^ _u6dfu6e6u6e3u6dfu6e0._ۤ۠ۦۨ;
    }

    public static String decodeShorts(short[] encodedChars, int count, int limit, int key) {
        char[] decoded = new char[limit];
        for (int i = 0; i < limit; i++) {
            decoded[i] = (char) (encodedChars[count + i] ^ key);
        }
        return new String(decoded);
    }

    public static int salt = 413;

    /**
     * Reads hex pairs into bytes and XORs them with a randomly built digit key.
     * Non-empty input fails with an out-of-bounds index; empty input gives an empty string.
     */
    public static String decodeString(String encoded) {
        String hexAlphabet = "";
        String hexEcBytes = "";

        for (int i = 0; i < 15; i++) {
            hexAlphabet = hexAlphabet + Integer.toHexString(i);
            int noise = (int) (Math.random() * 10);
            // Each term noise ^ i is written in decimal: for i = 3 and noise = 5 it appends "6",
            // for i = 12 and noise = 7 it appends "11".
            hexEcBytes = hexEcBytes + (noise ^ i);
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream(encoded.length() / 2);

        while (encoded.length() > 0) {
            int highNibble = hexAlphabet.indexOf(encoded.charAt(-2));
            int lowNibble = hexAlphabet.indexOf(encoded.charAt(-1));
            buffer.write((highNibble << 4) | lowNibble);
        }

        byte[] bytes = buffer.toByteArray();
        byte[] data = bytes;
        char[] keyArr = hexEcBytes.toCharArray();
        int total = data.length;
        int keyLen = keyArr.length;

        for (int i = 0; i < total; i++) {
            data[i] = (byte) (data[i] ^ keyArr[i % keyLen]);
        }

        return new String(bytes);
    }

}
