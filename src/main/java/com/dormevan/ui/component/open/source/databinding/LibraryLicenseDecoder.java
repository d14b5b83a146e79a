/*
 * Static string helpers. decode hex-decodes a string and XORs it with a per-call random digit key,
 * decodeChars XORs a short slice with one mask, and computeMask combines a constant with
 * ScrollStateKeys.seed.
 */
package com.dormevan.ui.component.open.source.databinding;

import app.state.ScrollStateKeys;

import java.io.ByteArrayOutputStream;

public class LibraryLicenseDecoder {
    public static int seed = -404;

    public static int computeMask() {
        return 0x217 ^ ScrollStateKeys.seed;
    }

    // Hex-decodes the input, then XORs it with a random digit string.
    public static String decode(String s) {
        String a = "";
        String b = "";
        for (int i = 0; i < 15; i++) {
            a = a + Integer.toHexString(i);
            // After the loop, a is "0123456789abcde". b is built from i XOR random digits in
            // decimal; for example i=12 and r=3 give "15", which adds two characters.
            b = b + (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // Each byte comes from two input chars: (index of first in a) shifted left 4, OR'd
            // with the index of the second.
            baos.write(a.indexOf(s.charAt(i)) << 4 | a.indexOf(s.charAt(i + 1)));
        }
        byte[] data = baos.toByteArray();
        int count = b.length();
        for (int i = 0; i < data.length; i++) {
            // XORs each byte with the code of a digit character in b, repeating b by i % count.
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
        for (int i = 0; i < len; i++) {
            chars2[i] = (char) (chars[offset + i] ^ mask);
        }
        return new String(chars2);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }
}
