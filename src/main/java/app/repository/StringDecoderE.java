/*
 * Static helpers with no shared state. xorChars XORs a span of shorts with a key into characters.
 * decodeString turns hex digit pairs into bytes and XORs them with a generated digit key.
 * maskValue flips MaskHolder.mask, and hashOf returns the argument's hash code.
 */
package app.repository;

import java.io.ByteArrayOutputStream;

import masks.MaskHolder;

public class StringDecoderE {
    public static int seed = (int)(-250);
    public static String xorChars(short[] chars, int start, int count, int key) {
        char[] result = new char[count];
        for (int i = 0; i < count; i++) {
            result[i] = (char) (chars[start + i] ^ key);
        }
        return new String(result);
    }

    public static int maskValue() {
        // XOR with all ones flips every bit, so the result equals ~MaskHolder.mask.
        return 0xffffffff ^ MaskHolder.mask;
    }

    public static String decodeString(String input) {
        String hexChars = "";
        String keyChars = "";

        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            keyChars += (int)(Math.random() * 10) ^ i;
        }
        // Spins forever: hexChars is never empty here.
        while (hexChars.length() > 0) {

        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            // indexOf yields the digit's value because the table lists the digits in order from 0.
            int high = hexChars.indexOf(input.charAt(i));
            int low = hexChars.indexOf(input.charAt(i + 1));
            bytes.write((high << 4) | low);
        }

        byte[] result = bytes.toByteArray();
        for (int i = 0; i < result.length; i++) {
            result[i] ^= keyChars.charAt(i % keyChars.length());
        }
        return new String(result);
    }

    public static int hashOf(Object value) {
        return value.hashCode();
    }
}
