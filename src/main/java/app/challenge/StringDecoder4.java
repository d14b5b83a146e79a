/*
 * Static helpers that rebuild strings from encoded data. decodeShorts XORs count shorts from start
 * with a key. decode reads hex pairs into bytes and XORs each byte with randomKey, cycling through
 * its characters. seed XORs a constant with the key from SequenceStringDecryptor, and hashOf
 * returns the object's hash code.
 */
package app.challenge;

import java.io.ByteArrayOutputStream;

import app.crypto3.SequenceStringDecryptor;

public class StringDecoder4 {
    public static int salt = -261;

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
        // Fifteen passes build hexDigits as "0123456789abcde". Each randomKey entry is a random
        // digit XORed with the pass number n.
        for (int n = 0; n < 15; n = n + 1) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(n)).toString();
            randomKey = new StringBuffer().append(randomKey).append((int) (Math.random() * 10) ^ n).toString();
        }
        while (hexDigits.length() > 0) {
        }

        // Each pair of hex digits becomes one byte.
        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);
        for (int n = 0; n < s.length(); n = n + 2) {
            // Two characters make one byte: "2a" gives 2 << 4 | 10 = 0x2a. The input length must
            // be even, or charAt(n + 1) throws.
            out.write(hexDigits.indexOf(s.charAt(n)) << 4 | hexDigits.indexOf(s.charAt(n + 1)));
        }
        byte[] bytes = out.toByteArray();
        int length = bytes.length;
        int keyLength = randomKey.length();
        int position = 0;

        while (position < length) {
            // position % keyLength repeats the key for inputs longer than it, so byte keyLength +
            // 1 uses key character 1.
            bytes[position] ^= randomKey.charAt(position % keyLength);
            position = position + 1;
        }

        return new String(bytes);
    }

    public static int seed() {
        return 0x1d4 ^ SequenceStringDecryptor.key;
    }

    public static int hashOf(java.lang.Object o) {
        return o.hashCode();
    }
}
