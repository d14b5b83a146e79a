/*
 * Static helpers rebuild strings from encoded input: decodeChars XORs a slice of shorts with one
 * key, decodeString reads digit pairs as bytes and XORs them with a key built per call, and
 * constantValue mixes a literal with StringDecoder2's seed.
 */
package com.brivirel.productive.ui.screens.date_picker;

import java.io.ByteArrayOutputStream;

import support.StringDecoder2;

public class DatePickerStringDecoder {

    public static int seed = 645;

    public static String decodeChars(final short[] array, int start, final int n, int key) {
        char[] charArray = new char[n];

        for (int i = 0; i < n; i++) {
            charArray[i] = (char) (array[start + i] ^ key);
        }

        return new String(charArray);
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
            // Shifting the first digit's index up four bits and OR-ing in the second builds one
            // byte, e.g. "3c" yields 48 | 12 = 60.
            int c = (code.indexOf(s.charAt(i)) << 4) | code.indexOf(s.charAt(i + 1));

            baos.write(c);
        }

        byte[] bytes = baos.toByteArray();

        for (int i = 0, ik = key.length(), l = bytes.length; i < l; i++) {
            // i % ik wraps the key, so byte number ik reuses key char 0.
            int keyChar = key.charAt(i % ik);

            bytes[i] = (byte) (bytes[i] ^ keyChar);
        }

        // Never ends once the decoded buffer holds more than one byte
        for (int i1 = 0; i1 < bytes.length; i1 = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int constantValue() {
        return 0x3f7 ^ StringDecoder2.seed;
    }

    public static int hashOf(Object obj){
        return obj.hashCode();
    }
}
