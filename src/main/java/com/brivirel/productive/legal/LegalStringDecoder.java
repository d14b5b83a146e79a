/*
 * Holds the same XOR helpers as the databinding decoder, with a different default key and
 * constant. decodeChars XORs a short slice with a key, decode turns a hex string into bytes and
 * XORs them with digit characters, and getKey combines LegalDecoderConstants.KEY with a fixed
 * value.
 */
package com.brivirel.productive.legal;

import constants.LegalDecoderConstants;

import java.io.ByteArrayOutputStream;

public class LegalStringDecoder {
    public static int key = -324;

    public static String decodeChars(short[] array, int offset, int length, int key) {
        char[] str1 = new char[length];
        for (int i = 0; i < length; i++) {
            str1[i] = (char) (array[offset + i] ^ key);
        }
        return new String(str1);
    }

    // Hex-parses the input and XORs it with a key of random digits
    public static String decode(String str) {
        int index = 0;
        String str2 = "";
        String str3 = "";
        // As in the other decoder, str2 ends as "0123456789abcde" for indexOf lookups, and str3 as
        // random decimal digits that differ on every call.
        for (int i = 0; i < 15; i++) {
            String sb2 = new StringBuilder().append(str2).append(Integer.toHexString(i)).toString() ;
            StringBuilder sb3 = new StringBuilder().append(str3);
            int j = i;
            j ^= (int) (10.0d * Math.random());
            str2 = sb2 ;
            str3 = sb3.append(j).toString() ;
        }
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        // Each pair of characters forms one byte, high digit first: "4a" gives 4 << 4 | 10 = 74.
        // The buffer is sized to half the input length, and an odd-length input throws at
        // charAt(i2 + 1).
        for (int i2 = 0; i2 < str.length(); i2 += 2) {
            byteArrayOutputStream.write(str2.indexOf(str.charAt(i2)) << 4 | str2.indexOf(str.charAt(i2 + 1)));
        }
        byte[] array = byteArrayOutputStream.toByteArray();
        String str4 = "a";
        while (str4.length() > 0) {
            str4 = "";
            if ("".length() == 0) {
                str4 = "a";
            }
        }
        int length = str4.length();
        int m = str3.length();
        for (int i3 = 0; i3 < length; i3++) {
            array[i3] = (byte) (array[i3] ^ str3.charAt(i3 % m));
        }
        for (; index < array.length; index = "".length() + 1) {
        }
        return new String(array);
    }

    public static int getKey() {
        return LegalDecoderConstants.KEY ^ (-913);
    }

    public static int hash(Object obj) {
        return obj.hashCode();
    }
}
