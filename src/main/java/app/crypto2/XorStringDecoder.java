/*
 * Decodes strings in two ways. decodeChars XORs a slice of short codes with one int key. decode
 * parses pairs of lowercase hex digits into bytes, then XORs every byte with a repeating key of
 * decimal digits. mask XORs a fixed constant with StringDecoder3.seed, and hash returns the
 * object's hashCode.
 */
package app.crypto2;

import java.io.ByteArrayOutputStream;

import support.StringDecoder3;

public class XorStringDecoder {
    public static int seed = -150;

    /**
     * offset + length must stay within codes, or the loop throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] codes, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (codes[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int mask() {
        return 0xfffffde3 ^ StringDecoder3.seed;
    }

    public static int hash(Object obj) {
        return obj.hashCode();
    }

    public static String decode(String input) {
        int pos = 0;
        String hex = "";
        String key = "";
        // hex ends up as "0123456789abcde", the table of digit values that decode uses. key joins
        // the decimal text of i XOR a random value from 0 to 9.
        for (int i = 0; i < 15; i++) {
            hex = new StringBuffer().append(hex).append(Integer.toHexString(i)).toString();
            key = new StringBuffer().append(key).append(i ^ ((int) (Math.random() * 10))).toString();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        // Each two characters become one byte, high digit first; "a1" gives (10 << 4) | 1 = 161,
        // and ByteArrayOutputStream keeps only its low 8 bits.
        for (int i = 0; i < input.length(); i += 2) {
            baos.write((hex.indexOf(input.charAt(i)) << 4) | hex.indexOf(input.charAt(i + 1)));
        }
        byte[] bytes = baos.toByteArray();
        int len = bytes.length;
        int keyLen = key.length();
        // Every byte is XORed, and byte i2 uses key character i2 % keyLen, so the key repeats
        // after keyLen bytes.
        for (int i2 = 0; i2 < len; i2++) {
            bytes[i2] = (byte) (bytes[i2] ^ key.charAt(i2 % keyLen));
        }
        for (; pos < bytes.length; pos = "".length() + 1) {
        }
        // The bytes are turned into text with the platform's default charset.
        return new String(bytes);
    }
}
