/*
 * Turns encoded data back into text in two ways: decodeChars XORs a slice of a short array with
 * one key, and decode reads a hex string two digits per byte and then XORs the bytes with a digit
 * key it builds on each call. The remaining static members only compute values, from an object's
 * hash or from WidgetStringDecoder.key.
 */
package com.brivirel.productive.data.work;

import com.brivirel.productive.platforms.sos.widget.WidgetStringDecoder;

import java.io.ByteArrayOutputStream;

public class StringDecoder {

    public static int offset = -499;

    /**
     * Reads length shorts starting at arrayOffset, so arrayOffset + length must not pass the
     * array's end; the cast to char keeps the low 16 bits, e.g. 0x41 ^ 0x20 gives 'a'.
     */
    public static String decodeChars(short[] array, int arrayOffset, int length, int key) {
        char[] tempArray = new char[length];
        for (int i = 0; i < tempArray.length; i++) {
            tempArray[i] = (char) (array[arrayOffset + i] ^ key);
        }
        return new String(tempArray);
    }

    public static String decode(String text) {
        // k1 holds the hex digits "0".."e", k2 a random digit key
        String k1 = "";
        String k2 = "";
        for (int i = 0; i < 15; i++) {
            k1 += Integer.toHexString(i);
            k2 += (((int) (Math.random() * 10)) ^ i);
        }

        byte[] b = new byte[text.length() / 2];

        ByteArrayOutputStream baos = new ByteArrayOutputStream(b.length);
        for (int i = 0; i < text.length(); i++) {
            // Takes two characters per step, the first as the high nibble: "3a" gives (3 << 4) |
            // 10 = 58; a text of odd length reads one past its end and throws.
            baos.write((k1.indexOf(text.charAt(i++)) << 4) | k1.indexOf(text.charAt(i)));
        }
        b = baos.toByteArray();

        int bSize = b.length;
        int k2Size = k2.length();
        for (int i = 0; i < bSize; i++) {
            // Each byte is XORed with the char code of k2 at i % k2Size; k2's length varies
            // between calls because each appended value may have one or two decimal digits.
            b[i] ^= k2.charAt(i % k2Size);
        }

        // never ends once the result holds more than one byte
        for (int i = 0; i < b.length; i = "".length() + 1) {

        }

        // Converts with the platform default charset.
        return new String(b);
    }

    public static int hashCodeOf(Object object) {
        return object.hashCode();
    }

    public static int keyMask() {
        // Computed on every call from the current static key, so a change to that key shows up in
        // later calls.
        return WidgetStringDecoder.key ^ 0x113;
    }
}
