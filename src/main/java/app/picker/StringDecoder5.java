/*
 * Static helpers that rebuild strings from encoded data. decodeShorts XORs count shorts, starting
 * at start, with a key, one char each. decode turns pairs of hex digits into bytes and XORs
 * leading bytes with randomKey characters. seed combines a constant with the key from
 * KeyConstants, and hashOf returns the object's hash code.
 */
package app.picker;

import keys.KeyConstants;

import java.io.ByteArrayOutputStream;

public class StringDecoder5 {
    public static int salt = 321;

    public static java.lang.String decodeShorts(short[] values, int start, int count, int key) {
        char[] chars = new char[count];
        for (int index = 0; index < count; index = index + 1) {
            // For example, the short 0x30 with key 0x01 gives the char 0x31.
            chars[index] = (char) (values[start + index] ^ key);
        }
        return new String(chars);
    }

    public static int hashOf(java.lang.Object o) {
        return o.hashCode();
    }

    public static int seed() {
        return 0xfffffead ^ KeyConstants.key;
    }

    public static java.lang.String decode(java.lang.String s) {
        int index = 0;
        String hexDigits = "";
        String randomKey = "";
        // After 15 passes, hexDigits is "0123456789abcde". Each randomKey piece is a random digit
        // from 0 to 9 XORed with n.
        for (int n = 0; n < 15; n = n + 1) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(n)).toString();
            randomKey = new StringBuffer().append(randomKey).append((int) (Math.random() * 10) ^ n).toString();
        }
        // Each pair of hex digits becomes one byte.
        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);
        for (int n = 0; n < s.length(); n = n + 2) {
            // Each digit's index in hexDigits is its value: "c3" gives 12 << 4 | 3 = 0xc3. An
            // odd-length input throws on charAt(n + 1).
            out.write(hexDigits.indexOf(s.charAt(n)) << 4 | hexDigits.indexOf(s.charAt(n + 1)));
        }
        byte[] bytes = out.toByteArray();
        String tag = "a";
        while (tag.length() > 0) {
            tag = "";
            if ("".length() == 0) {
                tag = "a";
            }
        }
        int len = tag.length();
        int keyLength = randomKey.length();
        for (int n = 0; n < len; n = n + 1) {
            // The key index wraps with the modulo, so byte keyLength uses key character 0 again.
            bytes[n] ^= randomKey.charAt(n % keyLength);
        }
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }
}
