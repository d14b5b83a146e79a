/*
 * Decodes strings. decodeChars XORs a slice of short codes with one int key. decode turns pairs of
 * lowercase hex digits into bytes and XORs each byte with a repeating key of decimal digits. mask
 * XORs KeyedStringDecoder.seed with a fixed constant, and hash returns the object's hashCode.
 */
package app.evsatia;

import java.io.ByteArrayOutputStream;

import decoding.KeyedStringDecoder;

public class XorStringDecoderV7 {
    public static int seed = -5;

    public static int mask() {
        return KeyedStringDecoder.seed ^ 0xfffffed5;
    }

    public static int hash(Object obj) {
        return obj.hashCode();
    }

    /**
     * offset + length must not pass the end of codes; with key 3, the code 0x41 becomes 0x42.
     */
    public static String decodeChars(short[] codes, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (codes[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decode(String input) {
        String hex = "";
        String key = "";
        // hex becomes the digit table "0123456789abcde". key joins the decimal text of each i XOR
        // a random value from 0 to 9.
        for (int i = 0; i < 15; i++) {
            hex = new StringBuffer().append(hex).append(Integer.toHexString(i)).toString();
            key = new StringBuffer().append(key).append(i ^ ((int) (Math.random() * 10))).toString();
        }
        while (hex.length() > 0) {
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        // Two characters make one byte, high digit first, so input must have even length; "4b"
        // gives (4 << 4) | 11 = 75.
        for (int i2 = 0; i2 < input.length(); i2 += 2) {
            baos.write((hex.indexOf(input.charAt(i2)) << 4) | hex.indexOf(input.charAt(i2 + 1)));
        }
        byte[] bytes = baos.toByteArray();
        int len = bytes.length;
        int keyLen = key.length();
        // Byte i3 is XORed with key character i3 % keyLen; with key character '3' (0x33), the byte
        // 0x41 becomes 0x72.
        for (int i3 = 0; i3 < len; i3++) {
            bytes[i3] = (byte) (bytes[i3] ^ key.charAt(i3 % keyLen));
        }
        return new String(bytes);
    }
}
