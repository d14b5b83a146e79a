/*
 * Static string helpers that XOR short arrays or hex-decoded bytes into Strings. A mask is derived
 * from another class's seed, and an object hash passes through.
 */
package com.dormevan.serialization.json.adapters;

import app.crypto3.HexStringDecryptor;

import java.io.ByteArrayOutputStream;

public class HexXorDecoder {
    public static int seed = -39;

    public static int computeMask() {
        // The result follows HexStringDecryptor.seed, which is a public static field, so it
        // changes if that field is reassigned.
        return 0xb5 ^ HexStringDecryptor.seed;
    }

    // Hex-decodes the input, then XORs it with a random digit string.
    public static String decode(String s) {
        String a = "";
        String b = "";
        // a ends up as the 15 characters "0" through "e". b gets the decimal digits of each i
        // XORed with a fresh random value, for example i=4 and r=1 give "5".
        for (int i = 0; i < 15; i++) {
            a = a + Integer.toHexString(i);
            b = b + (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        // Two input chars form one byte: their indexes in a become the high and low nibbles. The
        // input needs an even length, or charAt(i + 1) throws.
        for (int i = 0; i < s.length(); i += 2) {
            baos.write(
                    a.indexOf(s.charAt(i)) << 4 | a.indexOf(
                            s.charAt(i + 1)
                    )
            );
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

    public static String decodeChars(short[] chars, int offset, int len, int mask) {
        char[] chars2 = new char[len];
        int chars2i = 0;
        // Two counters advance together: chars1i reads from offset and chars2i writes from 0. The
        // loop stops once len chars are written.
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
}
