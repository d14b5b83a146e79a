/*
 * Static string helpers. decodeChars XORs a slice of a short array with one mask to build a
 * String. decode turns a hex string into bytes and XORs them with a digit string generated on each
 * call. computeMask and hashOf return simple derived ints.
 */
package com.dormevan.ralvolix.domain.network.entities.sampling;

import sampling.SamplingMaskConstants;

import java.io.ByteArrayOutputStream;

public class SamplingDecoder {
    public static int seed = 823;

    public static String decodeChars(short[] value, int i, int l, int i1) {
        char[] chars = new char[l];
        for (int j = 0; j < l; j++) {
            // Reads l values starting at index i, so i + l must not exceed value.length. Each
            // value is XORed with i1 and narrowed to a char.
            chars[j] = (char) (value[i + j] ^ i1);
        }
        return new String(chars);
    }

    public static int computeMask() {
        return 0x133 ^ SamplingMaskConstants.seed;
    }

    // Hex-decodes the input, then XORs it with a random digit string.
    public static String decode(String s) {
         String a = "";
         String b = "";
        // a collects the 15 hex digits "0" through "e". b appends the decimal form of i XOR a
        // random 0 to 9 value: i=9 and r=6 give "15". So b's length varies from call to call.
        for (int i = 0; i < 15; i++) {
            a = a + Integer.toHexString(i);
            b = b + (i ^ (int) (Math.random() * 10));
        }
         ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // Each pair of input chars becomes one byte, with the high nibble from the first
            // char's index in a and the low nibble from the second. An odd-length input throws on
            // charAt(i + 1).
            baos.write(a.indexOf(s.charAt(i)) << 4 | a.indexOf(s.charAt(i + 1)));
        }
         byte[] data = baos.toByteArray();
         int count = b.length();
        for (int i = 0; i < data.length; i++) {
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
