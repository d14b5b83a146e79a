/*
 * Static helpers. keyOffset XORs a constant with the key held by StringDecoder in another package,
 * and hashOf returns an object's hashCode. decodeShorts turns a slice of shorts into a string by
 * XORing each with one value. decodeString combines hex-pair parsing with a repeating-key XOR.
 */
package app.help.screen;

import com.brivirel.productive.ui.screens.clean_state.StringDecoder;

import java.io.ByteArrayOutputStream;

public class ShortArrayStringDecoder {
    public static int seed = 62;
    public static int keyOffset() {
        return 0xfffffeb6 ^ StringDecoder.key;
    }
    /**
     * A null argument throws NullPointerException.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

    /**
     * Reads array[offset] through array[offset + length - 1], so a slice past the end throws
     * ArrayIndexOutOfBoundsException and length 0 gives an empty string. For example, short 5 with
     * xor 3 yields char 6.
     */
    public static String decodeShorts(short[] array, int offset, int length, int xor) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (array[offset + i] ^ xor);
        }
        return new String(chars);
    }
    public static String decodeString(String input) {
        String hexIndex = "";
        String xorKey = "";
        for (int i = 0; i < 15; i++) {
            hexIndex += Integer.toHexString(i);
            xorKey += (i ^ (int)(Math.random() * 10));
        }
        // never ends: the index string is never emptied
        while (hexIndex.length() > 0) {}
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            int high = hexIndex.indexOf(input.charAt(i));
            int low = hexIndex.indexOf(input.charAt(i + 1));
            byteStream.write(high << 4 | low);
        }
        byte[] bytes = byteStream.toByteArray();
        int length = bytes.length;
        int keyLength = xorKey.length();
        int i = 0;
        while (i < length) {
            bytes[i] ^= xorKey.charAt(i % keyLength);
            i++;
        }
        return new String(bytes);
    }
}
