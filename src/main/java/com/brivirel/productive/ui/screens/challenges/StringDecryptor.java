package com.brivirel.productive.ui.screens.challenges;

import androidx.compose.ui.graphics.layer.view._u6dfu6e1u6e5u6e4u6e6;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers for recovering text and numbers: decodeChars XORs a run of shorts with a single
 * key, hashOf returns an object's hashCode, and maskedValue XORs 0x2a6 with a static int field of
 * an imported class.
 */
public class StringDecryptor {
    public static int seed = -740;

    /**
     * Takes i3 shorts beginning at offset i2, so the slice must fit inside the array; a count of
     * zero returns an empty string.
     */
    public static String decodeChars(short[] sArr, int i2, int i3, int i4) {
        char[] cArr = new char[i3];
        for (int i5 = 0; i5 < i3; i5++) {
            // Each char is the short XOR the key, cut to 16 bits; a short 0x41 with key 0x01
            // becomes 0x40.
            cArr[i5] = (char) (sArr[i5 + i2] ^ i4);
        }
        return new String(cArr);
    }

    public static String decodeString(String str) {
        int index = 0;
        String str2 = "";
        String str3 = str2;
        for (int i2 = 0; i2 < 15; i2++) {
            str2 = str2 + Integer.toHexString(i2);
            str3 = str3 + (((int) (Math.random() * 10.0d)) ^ i2);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        for (int i3 = 0; i3 < str.length(); i3 += 2) {
            byteArrayOutputStream.write(str2.indexOf(str.charAt(i3)) << 4 | str2.indexOf(str.charAt(i3 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int length2 = str3.length();
        while (length > 0) {
            byteArray[-1] ^= str3.charAt(-1 % length2);
        }
        for (; index < byteArray.length; index = "".length() + 1) {
        }
        return new String(byteArray);
    }

    public static int hashOf(Object obj) {
        // Throws NullPointerException for a null argument, because hashCode is called on it
        // directly.
        return obj.hashCode();
    }

    public static int maskedValue() {
        return 0x2a6 ^ _u6dfu6e1u6e5u6e4u6e6._۟ۡۥۥۡ;
    }
}
