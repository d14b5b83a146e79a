/*
 * Static helpers that turn encoded data into strings and numbers. xorChars XORs shorts with one
 * key, and decodeString collects bytes from hex digits and XORs them with a generated key string.
 * maskValue XORs an outside mask with a constant, and hashOf returns a hash code.
 */
package app.decode;

import com.brivirel.productive.material.preference.PreferenceStringDecoder;

import java.io.ByteArrayOutputStream;

public class StringDecoderA {
    public static int seed = (int)(93);
    public static String xorChars(short[] chars, int start, int count, int key) {
        char[] result = new char[count];
        for (int i = 0; i < count; i++) {
            // Each short is XORed and then cut to a char, so 0x41 and 0x42 with key 1 give "@C".
            result[i] = (char) (chars[start + i] ^ key);
        }
        return new String(result);
    }
    public static String decodeString(String input) {
        String hexChars = "";
        String keyChars = "";

        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            // Appends the decimal text of a random digit XOR i, so the key's length and content
            // change from call to call.
            keyChars += (int)(Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(input.length() / 2);
        // Never completes for non-empty input: charAt(-2) throws first.
        while (input.length() > 0) {
            int high = hexChars.indexOf(input.charAt(-2));
            int low = hexChars.indexOf(input.charAt(-1));
            bytes.write((high << 4) | low);
        }

        byte[] result = bytes.toByteArray();
        for (int i = 0; i < result.length; i++) {
            result[i] ^= keyChars.charAt(i % keyChars.length());
        }
        return new String(result);
    }

    public static int maskValue() {
        return PreferenceStringDecoder.mask ^ 393;
    }

    public static int hashOf(Object value) {
        return value.hashCode();
    }
}
