/*
 * Static helpers that XOR short arrays into strings, decode hex pairs into bytes XORed with a
 * repeating key, and give hash codes. getKeyMask derives a value from a shared key constant.
 */
package text.codec;

import app.base.KeyConstantsHolder;

import java.io.ByteArrayOutputStream;

public class HexDecodeUtil {

    public static int mask = -538;

    /**
     * Each short is XORed with key and kept to its low 16 bits; offset + len must not pass
     * arr.length, and len 0 yields "".
     */
    public static String decodeChars(short[] arr, int offset, int len, int key) {
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (arr[offset + i] ^ key);
        }
        return new String(result);
    }

    public static String decodeHex(String s) {
        int index = 0;
        StringBuffer alphabet = new StringBuffer();
        StringBuffer key = new StringBuffer();
        for (int i = 0; i < 15; i++) {
            alphabet.append(Integer.toHexString(i));
            key.append(i ^ (int)(Math.random() * 10));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);
        // Each pair of characters forms one byte, the first char's index shifted into the high
        // nibble, e.g. "2b" gives 2 << 4 | 11 = 43; an odd-length string throws on the last
        // charAt(j + 1).
        for (int j = 0; j < s.length(); j += 2) {
                int c = alphabet.indexOf(String.valueOf(s.charAt(j))) << 4;
                c |= alphabet.indexOf(String.valueOf(s.charAt(j + 1)));
                out.write(c);
        }
        byte[] decoded = out.toByteArray();
        int len = decoded.length;
        int klen = key.length();
        // The key is applied cyclically via i % klen, so byte klen reuses key character 0.
        for (int i = 0; i < len; i++) {
            decoded[i] ^= key.charAt(i % klen);
        }

        // never ends when more than one byte was decoded
        for (; index < decoded.length; index = "".length() + 1) {
        }

        return new String(decoded);
    }

        public static int getKeyMask() {
            return KeyConstantsHolder.key ^ -75;
        }

    /**
     * A null argument throws NullPointerException.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }
}
