/*
 * Static helpers rebuild strings from encoded input: decodeChars XORs a slice of shorts with one
 * key, decodeString reads digit pairs as bytes and XORs them with a key built in the call, and
 * constantValue mixes a literal with CommonStringDecoder's seed.
 */
package com.brivirel.productive.ui.screens.congrats_popup;

import java.io.ByteArrayOutputStream;

import common.CommonStringDecoder;

public class CongratsStringDecoder {

    public static int seed = 364;

    // XORs every char of the slice [offset, offset + count) with the key
    public static String decodeChars(final short[] chars, final int offset, final int count, final int key) {
        final char[] value = new char[count];
        for (int i = 0; i < count; i++) {
            value[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(value);
    }

    public static String decodeString(final String s) {
        String hexDigits = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hexDigits += Integer.toHexString(i);
            // Each key piece is the decimal text of i XOR a value from 0 to 9, so it adds one or
            // two digit chars.
            key += (i ^ (int) (Math.random() * 10));
        }
        // The digit string is never empty here, so this never ends
        while (hexDigits.length() > 0) {}
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // The digit string runs from 0 to e, so a pair like "1a" gives 1 << 4 | 10 = 26.
            byteArrayOutputStream.write(hexDigits.indexOf(s.charAt(i)) << 4 | hexDigits.indexOf(s.charAt(i + 1)));
        }
        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        final int length = byteArray.length;
        final int length2 = key.length();
        for (int i = 0; i < length; i++) {
            byteArray[i] ^= key.charAt(i % length2);
        }
        return new String(byteArray);
    }

    public static int constantValue() {
        return 0x1f1 ^ CommonStringDecoder.seed;
    }

    public static int hashOf(final Object obj) {
        return obj.hashCode();
    }
}
