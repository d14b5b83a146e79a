/*
 * Static decoding helpers with no shared state. xorChars XORs a run of shorts with one key into a
 * String. decodeString builds a hex table and a random digit key, then turns hex pairs into bytes
 * XORed with that key. maskValue XORs a constant with StringDecoderTwo.mask, and hashOf returns
 * the argument's hash code.
 */
package app.decode;

import app.support.StringDecoderTwo;

import java.io.ByteArrayOutputStream;

public class StringDecoderB {
    public static int seed = (int)(537);
    public static String xorChars(short[] chars, int start, int count, int key) {
        char[] result = new char[count];
        for (int i = 0; i < count; i++) {
            result[i] = (char) (chars[start + i] ^ key);
        }
        return new String(result);
    }
    public static int maskValue() {
        return 808 ^ StringDecoderTwo.mask;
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
            int high = hexChars.indexOf(input.charAt(i));
            // Two characters form one byte, so "3a" gives 3 << 4 | 10 = 0x3a; an input of odd
            // length makes charAt(i + 1) throw.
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
        // Throws NullPointerException for a null argument.
        return value.hashCode();
    }
}
