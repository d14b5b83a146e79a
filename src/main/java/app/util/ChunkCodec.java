/*
 * Static string helpers: decodeShorts XORs a slice of a short array with one key, decode works on
 * a hex string, hashOf passes through hashCode, and getMask combines a constant with
 * UiConstants.BASE_KEY.
 */
package app.util;

import app.ui.compose.UiConstants;

import java.io.ByteArrayOutputStream;

public class ChunkCodec {
    public static int offset = -976;

    /**
     * Reads length shorts from values starting at start and XORs each with key, keeping the low 16
     * bits as a char. For example, 0x61 with key 0x20 gives 0x41, 'A'. If start + length exceeds
     * the array, it throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] values, int start, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (values[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Throws NullPointerException for a null argument.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static String decode(String s) {
        // Hex alphabet and a random key string
        String hexAlphabet = "";
        String keyString = "";
        for (int n = 0; n < 15; n++) {
            // Integer.toHexString for n from 0 to 14 makes the alphabet "0123456789abcde", 15
            // characters.
            hexAlphabet = hexAlphabet + Integer.toHexString(n);
            // Each key piece is n XOR a random digit from 0 to 9, written in decimal as one or two
            // characters, so the key string is 15 to 30 characters long.
            keyString = keyString + (n ^ (int) (Math.random() * 10));
        }

        while (hexAlphabet.length() > 0) {
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);
        // Reads characters in pairs, the first as the high nibble and the second as the low one;
        // an odd-length input throws StringIndexOutOfBoundsException on its last character.
        for (int n = 0; n < s.length(); n += 2) {
            int hi = hexAlphabet.indexOf(s.charAt(n));
            int lo = hexAlphabet.indexOf(s.charAt(n + 1));
            out.write((hi << 4) | lo);
        }

        byte[] bytes = out.toByteArray();
        int n2 = bytes.length;
        int keyLen = keyString.length();
        for (int i = 0; i < n2; i++) {
            bytes[i] = (byte) (bytes[i] ^ keyString.charAt(i % keyLen));
        }
        return new String(bytes);
    }

    public static int getMask() {
        return 0xfffffda2 ^ UiConstants.BASE_KEY;
    }
}
