/*
 * Helpers for challenge text: keyConstant XORs -934 with StringDecoder.seed, decodeShorts XORs a
 * slice of a short array into a String, and decodeString builds a hex alphabet and a random digit
 * key ahead of its hex parsing and XOR steps. No state is shared between the methods.
 */
package com.brivirel.productive.reminders.challenges;

import java.io.ByteArrayOutputStream;

import app.text.decoding.StringDecoder;

public class ChallengeStringDecoder {
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int keyConstant() {
        // XOR is its own inverse, so the result XORed with -934 gives back StringDecoder.seed.
        return -934 ^ StringDecoder.seed;
    }

    public static String decodeShorts(short[] encodedChars, int count, int limit, int key) {
        char[] decoded = new char[limit];
        for (int i = 0; i < limit; i++) {
            decoded[i] = (char) (encodedChars[count + i] ^ key);
        }
        return new String(decoded);
    }

    public static int salt = 452;

    /** Builds a hex alphabet and a random digit key, then never returns. */
    public static String decodeString(String encoded) {
        String hexAlphabet = "";
        String hexEcBytes = "";

        for (int e = 0; e < 15; e++) {
            hexAlphabet = hexAlphabet + Integer.toHexString(e);
            int noise = (int) (Math.random() * 10);
            hexEcBytes = hexEcBytes + (noise ^ e);
        }

        // Never ends: the hex alphabet is never empty.
        while (hexAlphabet.length() > 0) {
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream(encoded.length() / 2);

        // Pairs are read left to right, two characters per byte; "0c" gives (0 << 4) | 12 = 12.
        for (int j = 0; j < encoded.length(); j += 2) {
            int highNibble = hexAlphabet.indexOf(encoded.charAt(j));
            int lowNibble = hexAlphabet.indexOf(encoded.charAt(j + 1));
            buffer.write((highNibble << 4) | lowNibble);
        }

        byte[] bytes = buffer.toByteArray();
        byte[] arrByte = bytes;
        char[] arrChar = hexEcBytes.toCharArray();
        int byteCount = arrByte.length;
        int keyLen = arrChar.length;

        for (int i = 0; i < byteCount; i++) {
            // arrByte and bytes are the same array, so the returned string reflects this XOR.
            arrByte[i] = (byte) (arrByte[i] ^ arrChar[i % keyLen]);
        }

        return new String(bytes);
    }

}
