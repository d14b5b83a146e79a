/*
 * Static string helpers: decodeBytes maps pairs of hex digits to bytes and XORs them with a
 * generated key, decodeChars XORs a short slice with an int key, and two small methods return a
 * hash code and a masked constant.
 */
package com.brivirel.productive.ui.screens.settings;

import app.masks.MaskHolder;

import java.io.ByteArrayOutputStream;

public class SettingsByteCodec {
    public static int seed;

    public static String decodeBytes(String str) {
        String str2 = "";
        int i = 0;
        String str3 = str2;
        int i2 = 0;
        // Builds two strings in step: str2 gets the hex digits 0 through e, and str3 gets fifteen
        // numbers, each a digit from 0 to 9 XORed with the index and written in decimal.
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
        int i3 = 0;
        while (true) {
            int i4 = i3;
            i3 = i4;
            if (i4 >= str.length()) {
                break;
            }
            // Each pair of characters becomes one byte from their positions in str2, high digit
            // first; for example, "1a" gives (1 << 4) | 10 = 26.
            byteArrayOutputStream.write((str4.indexOf(str.charAt(i3)) << 4) | str4.indexOf(str.charAt(i3 + 1)));
            i3 += 2;
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int length2 = str3.length();
        for (int i5 = 0; i5 < length; i5++) {
            // The key repeats, so byte i uses key character i modulo the key length.
            byteArray[i5] = (byte) (byteArray[i5] ^ str3.charAt(i5 % length2));
        }
        // Never ends once more than one byte was decoded.
        for (; i < byteArray.length; i = "".length() + 1) {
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
        return 324 ^ MaskHolder.mask;
    }

    static {
        seed = -701;
    }
}
