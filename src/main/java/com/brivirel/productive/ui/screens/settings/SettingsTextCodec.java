/*
 * Static string helpers: decodeText builds a hex-digit alphabet and a digit key and XORs decoded
 * bytes with the key, decodeChars XORs a short slice with an int key, and constant and hashOf
 * return a masked value and a hash code.
 */
package com.brivirel.productive.ui.screens.settings;

import java.io.ByteArrayOutputStream;

import app.constants.ConstantsHolder;

public class SettingsTextCodec {
    public static int seed;

    public static String decodeText(String str) {
        String str2 = "";
        int i = 0;
        String str3 = str2;
        int i2 = 0;
        // Each of the fifteen steps adds one hex digit to str2 and one decimal number to str3,
        // namely a digit from 0 to 9 XORed with the step index.
        while (i2 < 15) {
            String substring = Integer.toHexString(i2);
            StringBuffer sb = new StringBuffer();
            sb.append(str2);
            sb.append(substring);
            str2 = sb.toString();
            StringBuffer sb2 = new StringBuffer();
            sb2.append(str3);
            sb2.append(((int) (Math.random() * 10.0d)) ^ i2);
            str3 = sb2.toString();
            i2++;
        }
        String str4 = str2;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        // Reads negative indices, so any non-empty input throws here.
        while (str.length() > 0) {
            byteArrayOutputStream.write((str4.indexOf(str.charAt(-2)) << 4) | str4.indexOf(str.charAt(-1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int length2 = str3.length();
        // For an empty input no bytes are written, so this loop does nothing and an empty String
        // is returned.
        while (i < length) {
            byteArray[i] = (byte) (byteArray[i] ^ str3.charAt(i % length2));
            i++;
        }
        return new String(byteArray);
    }

    // XORs each char of the slice with the key.
    public static String decodeChars(short[] data, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int constant() {
        // XORs 761 with ConstantsHolder.mask as read at the time of the call.
        return 761 ^ ConstantsHolder.mask;
    }

    static {
        seed = 13;
    }
}
