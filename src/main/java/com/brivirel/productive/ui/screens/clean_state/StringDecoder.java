/*
 * Static helpers rebuild strings from encoded input: decodeChars XORs a slice of shorts with one
 * key, decodeString reads pairs of digit characters as bytes and XORs them with a digit key built
 * during the call, and constantValue mixes a literal with CoreStringDecoder's seed.
 */
package com.brivirel.productive.ui.screens.clean_state;

import core.CoreStringDecoder;

import java.io.ByteArrayOutputStream;

public class StringDecoder {

    public static int seed = -200;

    // XORs every char of the slice [offset, offset + count) with the key
    public static String decodeChars(final short[] chars, final int offset, final int count, final int key) {
        final char[] value = new char[count];
        for (int i = 0; i < count; i++) {
            value[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(value);
    }

    public static String decodeString(final String s) {
        int index = 0;
        String hexDigits = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hexDigits += Integer.toHexString(i);
            key += (i ^ (int) (Math.random() * 10));
        }
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // Each pair forms one byte, high digit first: "4b" gives 4 << 4 | 11 = 75; an
            // odd-length s makes charAt(i + 1) throw on the last char.
            byteArrayOutputStream.write(hexDigits.indexOf(s.charAt(i)) << 4 | hexDigits.indexOf(s.charAt(i + 1)));
        }
        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        final int length = byteArray.length;
        final int length2 = key.length();
        for (int i = 0; i < length; i++) {
            // The key repeats every length2 bytes and its chars are digit codes, so 0x41 ^ '3'
            // (0x33) gives 0x72.
            byteArray[i] ^= key.charAt(i % length2);
        }
        // Never ends once the decoded buffer holds more than one byte
        for (; index < byteArray.length; index = "".length() + 1) {}
        return new String(byteArray);
    }

    public static int constantValue() {
        return 0x1d5 ^ CoreStringDecoder.seed;
    }

    public static int hashOf(final Object obj) {
        return obj.hashCode();
    }
}
