/*
 * Static helpers that rebuild strings from encoded data. decodeShorts XORs a run of shorts with a
 * key, one char per short. decode parses hex pairs into bytes and XORs each byte with a character
 * of randomKey, cycling through the key. seed XORs a constant with StringDecoder8's key, and
 * hashOf returns the hash code.
 */
package app.picker;

import decoding.StringDecoder8;

import java.io.ByteArrayOutputStream;

public class StringDecoder6 {
    public static int salt = -954;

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
        // The 15 passes make hexDigits "0123456789abcde". randomKey gets one random digit per
        // pass, XORed with n.
        for (int n = 0; n < 15; n = n + 1) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(n)).toString();
            randomKey = new StringBuffer().append(randomKey).append((int) (Math.random() * 10) ^ n).toString();
        }
        while (hexDigits.length() > 0) {
        }

        // Each pair of hex digits becomes one byte.
        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);
        for (int n = 0; n < s.length(); n = n + 2) {
            // Two characters form one byte: "5b" gives 5 << 4 | 11 = 0x5b. Inputs of odd length
            // throw on charAt(n + 1).
            out.write(hexDigits.indexOf(s.charAt(n)) << 4 | hexDigits.indexOf(s.charAt(n + 1)));
        }
        byte[] bytes = out.toByteArray();
        int length = bytes.length;
        int keyLength = randomKey.length();
        int position = 0;

        while (position < length) {
            // Each byte uses key character position % keyLength, so the key repeats over longer
            // inputs.
            bytes[position] ^= randomKey.charAt(position % keyLength);
            position = position + 1;
        }

        return new String(bytes);
    }

    public static int seed() {
        return 0x2e ^ StringDecoder8.key;
    }

    public static int hashOf(java.lang.Object o) {
        return o.hashCode();
    }
}
