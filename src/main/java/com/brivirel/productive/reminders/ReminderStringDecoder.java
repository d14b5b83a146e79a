/*
 * Helpers for reminder text: keyConstant XORs 626 with DatastoreKeys.seed, decodeShorts XORs a
 * slice of a short array into a String, decodeString maps hex pairs to bytes and XORs them with a
 * digit key, and hashOf forwards to hashCode.
 */
package com.brivirel.productive.reminders;

import datastore.DatastoreKeys;

import java.io.ByteArrayOutputStream;

public class ReminderStringDecoder {
    public static int keyConstant() {
        return 626 ^ DatastoreKeys.seed;
    }

    public static String decodeShorts(short[] encodedChars, int count, int limit, int key) {
        char[] decoded = new char[limit];
        for (int i = 0; i < limit; i++) {
            // A negative limit throws NegativeArraySizeException when the array is made; limit = 0
            // gives an empty string.
            decoded[i] = (char) (encodedChars[count + i] ^ key);
        }
        return new String(decoded);
    }

    public static int salt = -333;

    /** Reads hex pairs into bytes and XORs them with a randomly built digit key. */
    public static String decodeString(String encoded) {
        String hexAlphabet = "";
        String hexEcBytes = "";

        for (int i = 0; i < 15; i++) {
            hexAlphabet = hexAlphabet + Integer.toHexString(i);
            int noise = (int) (Math.random() * 10);
            hexEcBytes = hexEcBytes + (noise ^ i);
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream(encoded.length() / 2);

        for (int j = 0; j < encoded.length(); j += 2) {
            int highNibble = hexAlphabet.indexOf(encoded.charAt(j));
            int lowNibble = hexAlphabet.indexOf(encoded.charAt(j + 1));
            // ByteArrayOutputStream.write keeps only the low 8 bits of the combined value.
            buffer.write((highNibble << 4) | lowNibble);
        }

        byte[] bytes = buffer.toByteArray();
        byte[] data = bytes;
        char[] keyArr = hexEcBytes.toCharArray();
        int total = data.length;
        int keyLen = keyArr.length;

        for (int i = 0; i < total; i++) {
            // i % keyLen repeats the key from its start once the data is longer than the key.
            data[i] = (byte) (data[i] ^ keyArr[i % keyLen]);
        }

        // The index is set back to 1 on every pass, so two or more bytes never leave this loop.
        for (int index = 0; index < bytes.length; index = "".length() + 1) {
        }

        return new String(bytes);
    }

    public static int hashOf(Object obj) {
        // A null obj throws NullPointerException.
        return obj.hashCode();
    }
}
