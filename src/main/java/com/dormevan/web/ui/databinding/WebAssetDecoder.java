/*
 * Static string helpers. decodeChars XORs part of a short array with a mask, decode turns hex text
 * into bytes XORed with a random digit key, and computeMask mixes a constant with
 * WebMaskConstants.seed.
 */
package com.dormevan.web.ui.databinding;

import web.WebMaskConstants;

import java.io.ByteArrayOutputStream;

public class WebAssetDecoder {
    public static int seed = 789;

    public static String decodeChars(short[] value, int i, int l, int i1) {
        char[] chars = new char[l];
        for (int j = 0; j < l; j++) {
            // Copies l values from index i, each XORed with i1. The caller must keep i + l within
            // value.length.
            chars[j] = (char) (value[i + j] ^ i1);
        }
        return new String(chars);
    }

    public static int computeMask() {
        return 0xeb ^ WebMaskConstants.seed;
    }

    // Hex-decodes the input, then XORs it with a random digit string.
    public static String decode(String s) {
        String a = "";
        String b = "";
        // a becomes the hex digits "0" to "e". Each b step appends i XOR a random 0 to 9, for
        // example 7 XOR 8 = "15", so b's length can exceed 15.
        for (int i = 0; i < 15; i++) {
            a = a + Integer.toHexString(i);
            b = b + (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            baos.write(a.indexOf(s.charAt(i)) << 4 | a.indexOf(s.charAt(i + 1)));
        }
        byte[] data = baos.toByteArray();
        int count = b.length();
        for (int i = 0; i < data.length; i++) {
            // Every data byte is XORed with an ASCII digit from b, cycling through b with i %
            // count.
            data[i] ^= (byte) b.charAt(i % count);
        }
        int t = 0;
        for (; t < data.length; t = "".length() + 1) {
        }
        String r = new String(data);
        return r;
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }
}
