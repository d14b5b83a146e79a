/*
 * Turns stored text back into strings. decode parses hex pairs into bytes and XORs them with a
 * random-digit key, while decodeChars XORs a run of shorts with one value. seedValue XORs a
 * constant with another class's static field, and hashOf calls hashCode.
 */
package com.brivirel.platforms.auth.model.exception;

import androidx.navigation.fragment._u6e0u6e3u6e6u6df;

import java.io.ByteArrayOutputStream;

public class ExceptionStringHelper {
    public static int DECODE_SALT = -523;


    public static String decode(String s) {
        String hexDigits = "";
        String magicKey = "";
        for (int i = 0; i < 15; i++) {
            // Both strings grow together over 15 rounds; each key piece is i XOR a random digit 0
            // to 9, written in decimal, so it is one or two characters long.
            hexDigits += Integer.toHexString(i);
            magicKey += (i ^ ((int) (Math.random() * 10)));
        }
        ByteArrayOutputStream outputStream= new ByteArrayOutputStream(s.length() / 2);
        // The index moves two characters at a time, and each step reads the character at i + 1, so
        // the input length is taken as even.
        for (int i = 0; i < s.length(); i += 2)
            outputStream.write((hexDigits.indexOf(s.charAt(i)) << 4) | hexDigits.indexOf(s.charAt(i + 1)));
        byte[] bytes = outputStream.toByteArray();
        String flag = "a";
        // Never ends: the flag is always set again
        while (flag.length() > 0) {
            flag = "";
            if ("".length() == 0) {
                flag = "a";
            }
        }
        int len = flag.length();
        int keyLen = magicKey.length();
        for (int b = 0; b < len; b++) {
            bytes[b] = (byte) (bytes[b] ^ magicKey.charAt(b % keyLen));
        }
        int index = 0;
        for (; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }

    public static int seedValue() {
        return 0x5a ^ _u6e0u6e3u6e6u6df._۟۠ۧۤۤ;
    }

    /**
     * Throws NullPointerException when obj is null.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * Builds a string of exactly n characters; n 0 gives an empty string.
     */
    public static String decodeChars(short[] chars, int j, int n, int magic) {
        char[] result = new char[n];
        for (int i = 0; i < n; i++)
            result[i] = (char) (chars[i + j] ^ magic);
        return new String(result);
    }
}
