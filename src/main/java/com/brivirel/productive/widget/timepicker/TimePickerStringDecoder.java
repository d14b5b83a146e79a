/*
 * Static helpers: decodeChars XORs a slice of shorts with a seed, decodeString works from hex text
 * and a digit key generated per call, and xorValue mixes a constant with
 * PickerStringDecoder.pickerValue. invokeIfPositive makes a call only if
 * XorStringDecoderTwo.xorValue returns a positive value. None of them keep state between calls.
 */
package com.brivirel.productive.widget.timepicker;

import picker.PickerStringDecoder;

import androidx.lifecycle.K_2;
import androidx.lifecycle.N_2;
import androidx.lifecycle.P_2;

import java.io.ByteArrayOutputStream;

import app.support6.XorStringDecoderTwo;

public class TimePickerStringDecoder {

    public static int offset = -32;

    public static String decodeChars(short[] chars, int offset, int length, int seed) {

        char[] out = new char[length];

        for (int i = 0; i < length; i++) {
            // Each output char is the low 16 bits of the short XORed with seed, and a length of 0
            // returns an empty string.
            out[i] = (char) (chars[offset + i] ^ seed);
        }

        return new String(out);
    }

    public static int xorValue() {
        return 0xfffffd28 ^ PickerStringDecoder.pickerValue;
    }

    // Reads the input as hex pairs and XORs the bytes with a random key.
    public static String decodeString(String s) {

        int i = 0;
        String hexString = "";
        String keyBytes = "";
        for (int j = 0; j < 15; j++) {
            hexString = new StringBuffer().append(hexString).append(Integer.toHexString(j)).toString();
            keyBytes = new StringBuffer().append(keyBytes).append((int) (Math.random() * 10) ^ j).toString();
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(s.length() / 2);
        while (s.length() > 0) {
            stream.write(hexString.indexOf(s.charAt(-2)) << 4 | hexString.indexOf(s.charAt(-1)));
        }

        byte[] bytes = stream.toByteArray();
        int size = bytes.length;
        int keyLength = keyBytes.length();
        for (; i < size; i++) {
            bytes[i] ^= keyBytes.charAt(i % keyLength);
        }

        // new String(bytes) decodes with the platform default charset.
        return new String(bytes);
    }

    /**
     * Calls m on the first argument with the other two, only when the xor value is positive.
     */
    public static void invokeIfPositive(final Object decoder, final Object p2, final Object tmp) {
        // The casts sit inside the branch, so when the value is zero or negative no argument is
        // cast or called; otherwise a wrong argument type throws ClassCastException.
        if (XorStringDecoderTwo.xorValue() > 0) {
            ((N_2) decoder).m((K_2) p2, (P_2) tmp);
        }
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

}
