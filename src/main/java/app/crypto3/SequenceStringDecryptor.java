/*
 * Decodes strings: decodeChars XORs a run of short codes with one key, and decrypt parses a hex
 * string into bytes, XORs leading bytes with a key string of random digits and builds a String.
 * hashOf and constant are small static helpers.
 */
package app.crypto3;

import java.io.ByteArrayOutputStream;

import w4.MaskHolder;

public class SequenceStringDecryptor {

    public static String decodeChars(short[] charCodes, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (charCodes[start + i] ^ key);
        }
        return new String(chars);
    }

    public static int key = -195;

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static String decrypt(String text) {
        int counter = 0;
        String hex = "";
        String keyS = "";
        // The table holds the digits 0 to e, so a digit's index is its value; each key step adds
        // one or two decimal digits, giving at least 15 characters.
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            keyS += ((int) (Math.random() * 10) ^ i);
        }

        int len = text.length();
        ByteArrayOutputStream out = new ByteArrayOutputStream(len / 2);

        // Input length must be even: an odd length makes charAt(i + 1) throw
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < len; i += 2) {
            out.write(
                    (hex.indexOf(text.charAt(i)) << 4)
                            | hex.indexOf(text.charAt(i + 1)));
        }

        byte[] buffer = out.toByteArray();

        // Never ends: the string is always reset to "a".
        String s = "a";
        while (s.length() > 0) {
            s = "";
            if (s.length() == 0) {
                s = "a";
            }
        }
        len = s.length();
        int keyLen = keyS.length();
        for (int i = 0; i < len; i++) {
            buffer[i] ^= keyS.charAt(i % keyLen);
        }

        // Never ends once the buffer holds more than one byte.
        for (; counter < buffer.length; counter = "".length() + 1) {
        }
        return new String(buffer);
    }

    public static int constant() {
        return MaskHolder.VALUE ^ 0xFFFFFF65;
    }

}
