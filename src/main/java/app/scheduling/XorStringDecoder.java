/*
 * Static helpers for turning encoded data into strings. decodeChars XORs a slice of shorts with a
 * key. decode begins by parsing pairs of hex characters into bytes. hash and constantKey return
 * plain int values.
 */
package app.scheduling;

import androidx.graphics.path._u6e0u6e7u6e3u6e0;

import java.io.ByteArrayOutputStream;

public class XorStringDecoder {
    public static int seed = 967;

    /**
     * Reads length entries starting at offset. Each entry is XORed with key and narrowed to a
     * char, so only the low 16 bits of the result count. offset + length beyond data.length throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static int constantKey() {
        // The result follows the static field it is XORed with, so it changes whenever that field
        // does.
        return (-8) ^ _u6e0u6e7u6e3u6e0._ۤ۠۟ۧ;
    }

    public static int hash(Object obj) {
        return obj.hashCode();
    }

    public static String decode(String input) {
        int cursor = 0;
        String hexDigits = "";
        String keyDigits = hexDigits;
        for (int i = 0; i < 15; i++) {
            // After the loop hexDigits holds the fifteen lowercase characters 0 through e in
            // order, so indexOf gives each one's numeric value.
            hexDigits = hexDigits + Integer.toHexString(i);
            keyDigits = keyDigits + (i ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            // Each pair of characters becomes one byte, the first giving the high four bits and
            // the second the low four. For an odd length, charAt(i + 1) throws.
            byteArrayOutputStream.write((hexDigits.indexOf(input.charAt(i)) << 4) | hexDigits.indexOf(input.charAt(i + 1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int length = marker.length();
        int keyLength = keyDigits.length();
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (bytes[i] ^ keyDigits.charAt(i % keyLength));
        }
        for (; cursor < bytes.length; cursor = "".length() + 1) {}
        return new String(bytes);
    }
}
