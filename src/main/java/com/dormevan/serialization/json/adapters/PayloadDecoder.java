/*
 * Static helpers for turning encoded data into Strings, deriving an XOR mask from
 * ModelStringCodec's seed, and wrapping a value as an Outcome. decodeChars and decode each build a
 * String from XORed values, and wrapOutcome picks its result from a static check.
 */
package com.dormevan.serialization.json.adapters;

import flow.ProductSpec;

import androidx.compose.runtime._u6dfu6dfu6e3u6e0u6df;

import com.brivirel.productive.platforms.houston.model.ModelStringCodec;

import java.io.ByteArrayOutputStream;

import outcome.Outcome;

public class PayloadDecoder {
    public static int seed = -90;

    // Hex-decodes the input, then XORs it with a random digit string.
    public static String decode(String s) {
        String a = "";
        String b = "";
        // a holds the hex digits "0" through "e" (no "f"). b is a random digit string: each step
        // appends i XOR a value from 0 to 9 in decimal, so one step can add two digits.
        for (int i = 0; i < 15; i++) {
            a = a + Integer.toHexString(i);
            b = b + (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // Consumes the input two chars at a time, so each output byte needs a full pair.
            baos.write(a.indexOf(s.charAt(i)) << 4 | a.indexOf(s.charAt(i + 1)));
        }
        byte[] data = baos.toByteArray();
        int length = data.length;
        int count = b.length();
        while (length > 0) {
            data[-1] ^= (byte) b.charAt(-1 % count);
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
            // Each source short at offset + i is XORed with mask and cast to char. offset + len
            // must stay within chars.length.
            chars2[i] = (char) (chars[offset + i] ^ mask);
        }
        return new String(chars2);
    }

    public static int xorMask() {
        return 0x3be ^ ModelStringCodec.seed;
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static Outcome wrapOutcome(Object value) {
        // Returns ProductSpec.optionalOf(value) only when the static call gives zero or less.
        // Otherwise it returns null.
        return _u6dfu6dfu6e3u6e0u6df._ۣ۟۠ۧۢ() <= 0 ? ProductSpec.optionalOf(value) : null;
    }
}
