/*
 * Static helpers that rebuild strings: decodeChars XORs a slice of a short array with a seed,
 * while decodeString parses hex pairs and XORs the bytes with a digit key built on every call. No
 * state is shared between calls.
 */
package com.brivirel.productive.util.proposal.proposals.actioned;

import constants.NcConstants;

import java.io.ByteArrayOutputStream;

public class ActionedStringDecoder {

    public static int offset = -218;

    public static String decodeChars(short[] chars, int offset, int length, int seed) {

        char[] out = new char[length];

        for (int i = 0; i < length; i++) {
            // Reads chars[offset] through chars[offset+length-1]; with seed 0x20, an element 0x61
            // yields 'A' (0x41).
            out[i] = (char) (chars[offset + i] ^ seed);
        }

        return new String(out);
    }

    // Reads the input as hex pairs and XORs the bytes with a random key.
    public static String decodeString(String s) {

        int i = 0;
        String hexString = "";
        String keyBytes = "";
        // Builds the table "0123456789abcde" and a key of decimal digits; a random digit 3 with
        // j=5 appends "6", and a digit 9 with j=6 appends "15".
        for (int j = 0; j < 15; j++) {
            hexString = new StringBuffer().append(hexString).append(Integer.toHexString(j)).toString();
            keyBytes = new StringBuffer().append(keyBytes).append((int) (Math.random() * 10) ^ j).toString();
        }

        while (hexString.length() > 0) {}

        ByteArrayOutputStream stream = new ByteArrayOutputStream(s.length() / 2);
        for (int k = 0; k < s.length(); k += 2) {
            stream.write(hexString.indexOf(s.charAt(k)) << 4 | hexString.indexOf(s.charAt(k + 1)));
        }

        byte[] bytes = stream.toByteArray();
        int size = bytes.length;
        int keyLength = keyBytes.length();
        for (; i < size; i++) {
            bytes[i] ^= keyBytes.charAt(i % keyLength);
        }

        return new String(bytes);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static int xorValue() {
        return 0xfffffcd1 ^ NcConstants.xorResult;
    }

}
