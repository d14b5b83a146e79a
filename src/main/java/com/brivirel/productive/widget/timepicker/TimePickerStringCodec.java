/*
 * Static string-decoding helpers: decodeChars XORs a range of a short array with a seed, and
 * decodeString parses hex pairs into bytes against a 15-character table and prepares a random
 * digit key for them. xorValue XORs a constant with a static field of the imported class, and
 * hashOf forwards to hashCode.
 */
package com.brivirel.productive.widget.timepicker;

import androidx.compose.foundation.text.modifiers._u6dfu6e4u6dfu6e8;

import java.io.ByteArrayOutputStream;

public class TimePickerStringCodec {

    public static int offset = -816;

    public static String decodeChars(short[] chars, int offset, int length, int seed) {

        char[] out = new char[length];

        for (int i = 0; i < length; i++) {
            out[i] = (char) (chars[offset + i] ^ seed);
        }

        return new String(out);
    }

    // Reads the input as hex pairs and XORs the bytes with a random key.
    public static String decodeString(String s) {

        int i = 0;
        String hexString = "";
        String keyBytes = "";
        for (int j = 0; j < 15; j++) {
            hexString = new StringBuffer().append(hexString).append(Integer.toHexString(j)).toString();
            // Each key piece is a digit from 0 to 9 XORed with j (0 to 14), so it ranges from 0 to
            // 15 and adds one or two characters, giving the key at least 15 characters.
            keyBytes = new StringBuffer().append(keyBytes).append((int) (Math.random() * 10) ^ j).toString();
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(s.length() / 2);
        for (int k = 0; k < s.length(); k += 2) {
            stream.write(hexString.indexOf(s.charAt(k)) << 4 | hexString.indexOf(s.charAt(k + 1)));
        }

        byte[] bytes = stream.toByteArray();

        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }

        int size = marker.length();
        int keyLength = keyBytes.length();
        for (int k = 0; k < size; k++) {
            bytes[k] ^= keyBytes.charAt(k % keyLength);
        }

        for (; i < bytes.length; i = "".length() + 1) {}

        return new String(bytes);
    }

    public static int xorValue() {
        return 0xfffffd2d ^ _u6dfu6e4u6dfu6e8._۟ۡۡۨۥ;
    }

    /**
     * A null argument throws NullPointerException instead of returning a hash.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

}
