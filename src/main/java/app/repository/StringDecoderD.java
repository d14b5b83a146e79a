/*
 * Static helpers with no shared state. xorChars XORs a span of shorts with one key into a String.
 * decodeString turns pairs of hex digits into bytes and XORs each with a cycling key of random
 * digits. maskValue XORs a constant with a field of _u6dfu6e5u6e6u6e2u6e2, and hashOf returns the
 * argument's hash code.
 */
package app.repository;

import androidx.window.layout._u6dfu6e5u6e6u6e2u6e2;

import java.io.ByteArrayOutputStream;

public class StringDecoderD {
    public static int seed = (int)(96);
    public static String xorChars(short[] chars, int start, int count, int key) {
        char[] result = new char[count];
        for (int i = 0; i < count; i++) {
            result[i] = (char) (chars[start + i] ^ key);
        }
        return new String(result);
    }
    public static String decodeString(String input) {
        String hexChars = "";
        String keyChars = "";

        for (int i = 0; i < 15; i++) {
            // Builds "0123456789abcde", so an f or an uppercase digit is not found and indexOf
            // returns -1.
            hexChars += Integer.toHexString(i);
            keyChars += (int)(Math.random() * 10) ^ i;
        }
        // Spins forever: hexChars is never empty here.
        while (hexChars.length() > 0) {

        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            int high = hexChars.indexOf(input.charAt(i));
            int low = hexChars.indexOf(input.charAt(i + 1));
            bytes.write((high << 4) | low);
        }

        byte[] result = bytes.toByteArray();
        for (int i = 0; i < result.length; i++) {
            // The byte is promoted, XORed with a key char from '0' to '9', and narrowed back, so
            // 0x41 ^ '1' gives 0x70.
            result[i] ^= keyChars.charAt(i % keyChars.length());
        }
        return new String(result);
    }

    public static int maskValue() {
        return 0xfffffd8b ^ _u6dfu6e5u6e6u6e2u6e2.ۦۧۢ۠;
    }

    public static int hashOf(Object value) {
        return value.hashCode();
    }
}
