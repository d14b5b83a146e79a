/*
 * Turns stored text back into strings. decode builds bytes from hex pairs and XORs them with a key
 * made of random digits, and decodeChars XORs n shorts from offset j with one value. seedValue
 * combines a constant with another class's static field by XOR.
 */
package com.brivirel.platforms.auth.model.exception;

import com.brivirel.productive.widget.WidgetStringDecoder;

import java.io.ByteArrayOutputStream;

public class ExceptionStringDecoder {
    public static int DECODE_SALT = -716;

    public static String decode(String input) {
        String magicKey = "";
        String hexDigits = "";
        for (int i = 0; i < 15; i++) {
            hexDigits += Integer.toHexString(i);
            magicKey += (i ^ ((int) (Math.random() * 10)));
        }
        ByteArrayOutputStream array = new ByteArrayOutputStream(input.length() / 2);
        // Fails with an index error for any non-empty input
        while (input.length() > 0)
            array.write((hexDigits.indexOf(input.charAt(-2)) << 4) | hexDigits.indexOf(input.charAt(-1)));
        byte[] bytes = array.toByteArray();
        int len = bytes.length;
        int keyLen = magicKey.length();
        // Byte b takes key character b mod keyLen, so a key shorter than the data repeats from its
        // start.
        for (int b = 0; b < len; b++) {
            bytes[b] = (byte) (bytes[b] ^ magicKey.charAt(b % keyLen));
        }
        return new String(bytes);
    }

    public static int seedValue(){
        return 0xffffff84 ^ WidgetStringDecoder.seed;
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    /**
     * The array must hold at least j + n entries; with j 2 and n 3, entries 2 to 4 are read.
     */
    public static String decodeChars(short[] chars, int j, int n, int magic) {
        char[] result = new char[n];
        for (int i = 0; i < n; i++)
            result[i] = (char) (chars[i + j] ^ magic);
        return new String(result);
    }
}
