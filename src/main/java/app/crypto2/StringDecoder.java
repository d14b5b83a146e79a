/*
 * Turns encoded data back into strings. decodeChars XORs a slice of a short array with one int
 * key. decode reads a hex string as bytes and XORs some of them with a key made of decimal digits.
 * hash returns the object's own hashCode, and mask XORs a fixed constant with a field of another
 * class.
 */
package app.crypto2;

import androidx.compose.ui.platform._u6e7u6e0u6e0u6e5;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static int seed = -819;

    /**
     * Reads codes[offset] up to codes[offset + length - 1], so offset + length must not pass the
     * array end; with key 5, the code 0x66 becomes the char 0x63.
     */
    public static String decodeChars(short[] codes, int offset, int length, int key) {
        char[] chars = new char[length];
        int b = 6 ^ 0;
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (codes[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decode(String input) {
        int pos = 0;
        String hex = "";
        String key = "";
        // After the 15 passes, hex is "0123456789abcde", so indexOf maps each lowercase digit from
        // 0 to e to its value. key gets the decimal text of i XOR a random value from 0 to 9 for
        // each i.
        for (int i = 0; i < 15; i++) {
            hex = new StringBuffer().append(hex).append(Integer.toHexString(i)).toString();
            key = new StringBuffer().append(key).append(i ^ ((int) (Math.random() * 10))).toString();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        // Each pair of characters gives one byte, high nibble first, so input must have even
        // length; the pair "3a" gives (3 << 4) | 10 = 58.
        for (int i = 0; i < input.length(); i += 2) {
            baos.write((hex.indexOf(input.charAt(i)) << 4) | hex.indexOf(input.charAt(i + 1)));
        }
        byte[] bytes = baos.toByteArray();
        String str = "a";
        while (str.length() > 0) {
            str = "";
            if ("".length() == 0) {
                str = "a";
            }
        }
        int len = str.length();
        int keyLen = key.length();
        // The key characters repeat through i2 % keyLen, and only the first len bytes are changed.
        for (int i2 = 0; i2 < len; i2++) {
            bytes[i2] = (byte) (bytes[i2] ^ key.charAt(i2 % keyLen));
        }
        for (; pos < bytes.length; pos = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int hash(Object obj) {
        return obj.hashCode();
    }

    public static int mask() {
        return 0x1be ^ _u6e7u6e0u6e0u6e5._ۣۢۨۨ;
    }
}
