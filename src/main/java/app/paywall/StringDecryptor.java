/*
 * Decodes strings: decodeChars XORs a run of short codes with one key, and decrypt reads hex pairs
 * into bytes, XORs each with a key string of random digits and builds a String. hashOf and
 * constant are small static helpers.
 */
package app.paywall;

import b4.ByteConstantsHolder;

import java.io.ByteArrayOutputStream;

public class StringDecryptor {

    public static String decodeChars(short[] charCodes, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (charCodes[start + i] ^ key);
        }
        return new String(chars);
    }

    public static int key = 180;

    public static String decrypt(String text) {
        int counter = 0;
        String hex = "";
        String keyS = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            keyS += ((int) (Math.random() * 10) ^ i);
        }

        int len = text.length();
        ByteArrayOutputStream out = new ByteArrayOutputStream(len / 2);

        // Input length must be even; an odd length makes charAt(i + 1) throw
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < len; i += 2) {
            out.write(
                    (hex.indexOf(text.charAt(i)) << 4)
                            | hex.indexOf(text.charAt(i + 1)));
        }

        byte[] buffer = out.toByteArray();

        len = buffer.length;
        int keyLen = keyS.length();
        // Byte i uses key character i % keyLen: with keyLen 16, byte 16 reuses character 0, XORing
        // in a char code from 48 to 57.
        for (int i = 0; i < len; i++) {
            buffer[i] ^= keyS.charAt(i % keyLen);
        }

        // Never ends once the buffer holds more than one byte.
        for (; counter < buffer.length; counter = "".length() + 1) {
        }
        return new String(buffer);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static int constant() {
        return ByteConstantsHolder.VALUE ^ 0x147;
    }

}
