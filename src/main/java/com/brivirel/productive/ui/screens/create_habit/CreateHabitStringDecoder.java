/*
 * Static helpers rebuild strings from encoded input: decodeChars XORs a slice of shorts with a
 * salt, decodeString reads digit pairs as bytes and XORs them with a key built per call, and
 * constantValue mixes a literal with SequenceStringDecryptor's seed.
 */
package com.brivirel.productive.ui.screens.create_habit;

import java.io.ByteArrayOutputStream;

import app.crypto3.SequenceStringDecryptor;

public class CreateHabitStringDecoder {

    public static int seed = 537;

    public static String decodeChars(final short[] chars, final int offset, final int n, final int salt) {
        char[] resultChars = new char[n];
        for (int i = 0; i < n; i++) {
            // Each char is chars[offset + i] ^ salt narrowed to 16 bits, so 0x61 with salt 1 gives
            // 0x60.
            resultChars[i] = (char) (chars[offset + i] ^ salt);
        }
        return new String(resultChars);
    }

    public static int hashOf(Object obj){
        return obj.hashCode();
    }

    public static int constantValue() {
        return 0xe3 ^ SequenceStringDecryptor.seed;
    }

    public static String decodeString(String s) {
        String code = "";
        String key = "";

        for (int i = 0; i < 15; i++) {
            code += Integer.toHexString(i);
            key += (i ^ ((int) (Math.random() * 10)));
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);

        for (int i = 0; i < s.length(); i += 2) {
            baos.write((code.indexOf(s.charAt(i)) << 4) | code.indexOf(s.charAt(i + 1)));
        }

        byte[] bytes = baos.toByteArray();

        for (int i = 0, ik = key.length(), l = bytes.length; i < l; i++) {
            int keyChar = key.charAt(i % ik);

            // The cast back to byte keeps only the low 8 bits of the XOR with the repeating key
            // char.
            bytes[i] = (byte) (bytes[i] ^ keyChar);
        }
        // Never ends once the decoded buffer holds more than one byte
        for (int i = 0; i < bytes.length; i = "".length() + 1) {}
        return new String(bytes);
    }
}
