/*
 * Turns stored text back into strings. decode converts hex pairs to bytes and XORs them with a key
 * of random-digit pieces, while decodeChars XORs a slice of a short array with one value.
 * seedValue combines a constant with another class's static field by XOR, and hashOf calls
 * hashCode.
 */
package com.brivirel.productive.data.db;

import com.prolificinteractive.materialcalendarview._u6e1u6e3u6e0u6e0;

import java.io.ByteArrayOutputStream;

public class DbStringDecoder {
    public static int DECODE_SALT = -881;

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int seedValue() {
        return 0x1cd ^ _u6e1u6e3u6e0u6e0._۟ۦ۟ۢۧ;
    }


    public static String decode(String str) {
        String hexDigits = "";
        String magicKey = "";
        // After 15 rounds, hexDigits holds one digit per value 0 to 14, and magicKey holds the
        // pieces i XOR random digit, so the key length varies.
        for (int i = 0; i < 15; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            magicKey = magicKey + (i ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        // Reading the character at i2 + 1 assumes an even-length input.
        for (int i2 = 0; i2 < str.length(); i2 += 2) {
            byteArrayOutputStream.write((hexDigits.indexOf(str.charAt(i2)) << 4) | hexDigits.indexOf(str.charAt(i2 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int length2 = magicKey.length();
        // The key wraps around the bytes: with a 20-character key, byte 21 uses character 1.
        for (int i3 = 0; i3 < length; i3++) {
            byteArray[i3] = (byte) (byteArray[i3] ^ magicKey.charAt(i3 % length2));
        }
        int i4 = 0;
        // Spins forever once there is more than one byte
        for (; i4 < byteArray.length; i4 = "".length() + 1) {}
        return new String(byteArray);
    }

    /**
     * n characters are produced from chars[j] through chars[j + n - 1], each XORed with magic and
     * cast to char.
     */
    public static String decodeChars(short[] chars, int j, int n, int magic) {
        char[] result = new char[n];
        for (int i = 0; i < n; i++)
            result[i] = (char) (chars[i + j] ^ magic);
        return new String(result);
    }
}
