/*
 * Turns stored text back into strings. decode turns hex pairs into bytes and XORs each byte with a
 * key built from random digits, and decodeChars XORs a run of shorts with a single value.
 * seedValue XORs a constant with a static field of another class, and hashOf returns hashCode.
 */
package com.brivirel.productive;

import androidx.window.layout._u6dfu6e5u6e6u6e2u6e2;

import java.io.ByteArrayOutputStream;

public class ProductiveStringDecoder {
    public static int DECODE_SALT = -844;

    public static int seedValue() {
        return 0xfffffe3a ^ _u6dfu6e5u6e6u6e2u6e2.ۦۧۢ۠;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String decode(String s) {
        String hexDigits = "";
        String magicKey = "";
        // Each round adds one hex digit and one key piece, i XOR a random digit 0 to 9, written as
        // one or two decimal characters.
        for (int i = 0; i < 15; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            magicKey = magicKey + (i ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length() / 2);
        for (int i2 = 0; i2 < s.length(); i2 += 2) {
            // The first character gives the high four bits and the second the low four, so "1a"
            // becomes 16 + 10 = 26.
            byteArrayOutputStream.write((hexDigits.indexOf(s.charAt(i2)) << 4) | hexDigits.indexOf(s.charAt(i2 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int length2 = magicKey.length();
        // The key repeats over the data: byte i3 takes key character i3 mod length2.
        for (int i3 = 0; i3 < length; i3++) {
            byteArray[i3] = (byte) (byteArray[i3] ^ magicKey.charAt(i3 % length2));
        }
        int i4 = 0;
        // Spins forever once there is more than one byte
        for (; i4 < byteArray.length; i4 = "".length() + 1) {}
        return new String(byteArray);
    }

    /**
     * With magic 2 and a slice {7, 1}, the result is chars 5 and 3.
     */
    public static String decodeChars(short[] chars, int j, int n, int magic) {
        char[] result = new char[n];
        for (int i = 0; i < n; i++)
            result[i] = (char) (chars[i + j] ^ magic);
        return new String(result);
    }
}
