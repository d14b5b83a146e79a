/*
 * Static helpers that turn encoded data back into strings. decodeShorts XORs a run of shorts with
 * a key, one char each. decode turns pairs of hex digits into bytes, then XORs each byte with a
 * character of randomKey, cycling through the key. seed mixes a constant with another class's key,
 * and hashOf returns the hash code.
 */
package app.challenge;

import java.io.ByteArrayOutputStream;

import constants.XorConstants;

public class StringDecoder3 {
    public static int salt = 348;

    public static java.lang.String decodeShorts(short[] values, int start, int count, int key) {
        char[] chars = new char[count];
        for (int index = 0; index < count; index = index + 1) {
            chars[index] = (char) (values[start + index] ^ key);
        }
        return new String(chars);
    }

    public static java.lang.String decode(java.lang.String s) {
        String hexDigits = "";
        String randomKey = "";
        // After 15 passes, hexDigits is "0123456789abcde". randomKey holds random digits from 0 to
        // 9, each XORed with n.
        for (int n = 0; n < 15; n = n + 1) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(n)).toString();
            randomKey = new StringBuffer().append(randomKey).append((int) (Math.random() * 10) ^ n).toString();
        }
        while (hexDigits.length() > 0) {
        }

        // Each pair of hex digits becomes one byte.
        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);
        for (int n = 0; n < s.length(); n = n + 2) {
            // Each pair is two table indexes: "7f" gives 7 << 4 | 15 = 0x7f. An odd-length input
            // makes charAt(n + 1) throw.
            out.write(hexDigits.indexOf(s.charAt(n)) << 4 | hexDigits.indexOf(s.charAt(n + 1)));
        }
        byte[] bytes = out.toByteArray();
        int length = bytes.length;
        int keyLength = randomKey.length();
        int position = 0;

        while (position < length) {
            // The modulo wraps the key: byte number keyLength reuses key character 0.
            bytes[position] ^= randomKey.charAt(position % keyLength);
            position = position + 1;
        }

        return new String(bytes);
    }

    public static int hashOf(java.lang.Object o) {
        return o.hashCode();
    }

    public static int seed() {
        return 0x4c ^ XorConstants.key;
    }
}
