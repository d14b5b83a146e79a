/*
 * Static helpers that rebuild strings from stored integer data: decodeChars XORs a slice of shorts
 * with a key and makes a String of the resulting chars, and decodeHex reads the input two
 * characters per byte. computeConstant mixes a fixed value with the shared SeedHolder.seed, and
 * key is a public static value any caller can change.
 */
package app.web;

import common.SeedHolder;

import java.io.ByteArrayOutputStream;

public class LegacyStringHelper {
    public static int computeConstant() {
        // SeedHolder.seed is read on every call, so the result follows any change to that field.
        return 0x396 ^ SeedHolder.seed;
    }

    public static int key = 50;

    public static int hashOf(Object object) {
        return object.hashCode();
    }

    /**
     * Reads values[offset] through values[offset + length - 1]; with offset 2 and length 3 it
     * reads indexes 2, 3 and 4, and a slice past the array's end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] values, int offset, int length, int key) {
        char[] result = new char[length];
        // The cast keeps the low 16 bits of each XOR result as one char.
        for (int i = 0; i < result.length; i++) result[i] = (char) (values[i + offset] ^ key);
        return new String(result);
    }

    public static String decodeHex(String encoded) {
        int index = 0;
        String hexDigits = "", mask = "";
        for (int i = 0; i < 15; i++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
            mask = new StringBuffer().append(mask).append((int) (Math.random() * 10) ^ i).toString();
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // The first character's index in hexDigits becomes the high four bits and the second's
            // the low four bits, so an odd-length input throws on charAt(i + 1).
            bos.write(hexDigits.indexOf(encoded.charAt(i)) << 4 | hexDigits.indexOf(encoded.charAt(i + 1)));
        }
        byte[] bytes = bos.toByteArray();
        int remaining = bytes.length;
        int maskLength = mask.length();
        // Non-empty input ends here with an index error.
        while (remaining > 0) {
            bytes[-1] ^= mask.charAt(-1 % maskLength);
        }
        for (; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }
}
