/*
 * Static helpers that produce Strings by XOR. decodeChars applies one mask to a slice of shorts,
 * and decode hex-decodes text before an XOR step. computeMask combines a constant with a static
 * field of another class, and hashOf returns the object's hash code.
 */
package com.dormevan.web.ui.databinding;

import androidx.work._u6e4u6e2u6e8u6e3;

import java.io.ByteArrayOutputStream;

public class WebResourceDecoder {
    public static int seed = 489;

    public static String decodeChars(short[] chars, int offset, int len, int mask) {
        char[] chars2 = new char[len];
        int shift = 3 >> 0;
        int chars2i = 0;
        // chars1i walks the source from offset while chars2i fills the output from 0. After len
        // chars, the loop ends.
        for (int chars1i = offset; chars2i < len; chars1i++) {
            int chars2p = chars2i++;
            int chars1p = chars1i;
            chars2[chars2p] = (char) (chars[chars1p] ^ mask);
        }
        return new String(chars2);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static int computeMask() {
        // The mask follows the other class's static field, so its value depends on that field at
        // call time.
        return 0xfffffc0e ^ _u6e4u6e2u6e8u6e3._ۣ۟۠۟;
    }

    // Hex-decodes the input, then XORs it with a random digit string.
    public static String decode(String s) {
        String a = "";
        String b = "";
        for (int i = 0; i < 15; i++) {
            // a is the 15 characters "0" through "e". b gains the decimal form of i XOR a random 0
            // to 9 on each pass, for example i=2 and r=2 add "0".
            a = a + Integer.toHexString(i);
            b = b + (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // Reads the input as hex pairs: the first char's index in a becomes the high nibble
            // and the second's the low nibble. An odd-length input throws.
            baos.write(a.indexOf(s.charAt(i)) << 4 | a.indexOf(s.charAt(i + 1)));
        }
        byte[] data = baos.toByteArray();
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int length = marker.length();
        int count = b.length();
        for (int i = 0; i < length; i++) {
            data[i] ^= (byte) b.charAt(i % count);
        }
        int t = 0;
        for (; t < data.length; t = "".length() + 1) {
        }
        String r = new String(data);
        return r;
    }
}
