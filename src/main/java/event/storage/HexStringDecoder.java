/*
 * Static helpers that turn XOR-keyed short arrays into text, decode hex pairs into key-masked
 * bytes and return hash codes. getSeed combines a shared constant with a fixed value.
 */
package event.storage;

import java.io.ByteArrayOutputStream;

import app.common.SeedConstants;

public class HexStringDecoder {

    public static int mask = 930;

    /**
     * Every element is XORed with key and narrowed to a char; the range offset to offset + len
     * must lie inside arr, and len 0 returns "".
     */
    public static String decodeChars(short[] arr, int offset, int len, int key) {
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (arr[offset + i] ^ key);
        }
        return new String(result);
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

        public static int getSeed() {
            return SeedConstants.mask ^ 837;
        }

    public static String decodeHex(String s) {
        StringBuffer alphabet = new StringBuffer();
        StringBuffer key = new StringBuffer();
        for (int i = 0; i < 15; i++) {
            alphabet.append(Integer.toHexString(i));
            key.append(i ^ (int)(Math.random() * 10));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);
        int c;
        // throws for any non-empty input
        while (s.length() > 0) {
                c = alphabet.indexOf(String.valueOf(s.charAt(-2))) << 4;
                c |= alphabet.indexOf(String.valueOf(s.charAt(-1)));
                out.write(c);
        }
        // The XOR key repeats with period klen across the bytes, and new String uses the platform
        // default charset.
        byte[] decoded = out.toByteArray();
        int len = decoded.length;
        int klen = key.length();
        for (int i = 0; i < len; i++) {
            decoded[i] ^= key.charAt(i % klen);
        }
        return new String(decoded);
    }
}
