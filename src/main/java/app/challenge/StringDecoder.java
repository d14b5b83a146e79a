/*
 * Static helpers that turn encoded data back into strings. decodeShorts XORs count shorts, taken
 * from index start, with a key, giving one char per short. decode reads its input as pairs of hex
 * digits and writes one byte per pair. seed combines a constant with another class's key, and
 * hashOf returns the object's hash code.
 */
package app.challenge;

import java.io.ByteArrayOutputStream;

import support.StringDecoder2;

public class StringDecoder {
    public static int salt = -610;

    public static java.lang.String decodeShorts(short[] values, int start, int count, int key) {
        char[] chars = new char[count];
        // For example, values {0x41, 0x42} with start 0, count 2 and key 1 give the chars 0x40 and
        // 0x43.
        for (int index = 0; index < count; index = index + 1) {
            chars[index] = (char) (values[start + index] ^ key);
        }
        return new String(chars);
    }

    public static int hashOf(java.lang.Object o) {
        return o.hashCode();
    }

    public static int seed() {
        return 0x1a9 ^ StringDecoder2.key;
    }

    public static java.lang.String decode(java.lang.String s) {
        int index = 0;
        String hexDigits = "";
        String randomKey = "";
        // The loop runs 15 times, so hexDigits becomes "0123456789abcde". Each randomKey entry is
        // a random digit from 0 to 9 XORed with n, appended as decimal text.
        for (int n = 0; n < 15; n = n + 1) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(n)).toString();
            randomKey = new StringBuffer().append(randomKey).append((int) (Math.random() * 10) ^ n).toString();
        }
        // Each pair of hex digits becomes one byte.
        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);
        for (int n = 0; n < s.length(); n = n + 2) {
            // The input needs an even length, or charAt(n + 1) throws. For example, "41" gives 4
            // << 4 | 1 = 0x41.
            out.write(hexDigits.indexOf(s.charAt(n)) << 4 | hexDigits.indexOf(s.charAt(n + 1)));
        }
        byte[] bytes = out.toByteArray();
        int len = bytes.length;
        int keyLength = randomKey.length();
        while (len > 0) {
            bytes[-1] ^= randomKey.charAt(-1 % keyLength);
        }
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }
}
