/*
 * Static helpers that build strings: decodeChars XORs a slice of shorts with one key, decodeString
 * maps hex pairs to bytes and XORs them with a repeating key string, and computeSeed XORs
 * SeedConstants2.seedConstant with a fixed mask.
 */
package privacy.settings.ui;

import java.io.ByteArrayOutputStream;

import ma.SeedConstants2;

public class StringDecryptor {

    public static int seed;

    static {
        seed = 0x131;
    }

    /**
     * Covers data[offset] to data[offset + length - 1]; key 3 turns 0x41 into char 0x42.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; ++i) {
            chars[i] = (char)(data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int hashOf(Object param) {
        return param.hashCode();
    }

    public static String decodeString(String encoded) {

        String first = "";
        String second = "";
        int a = 0;
        // Fifteen passes append one hex digit each to first, and at least one decimal digit each
        // to second.
        while (a < 0xF) {
            first += Integer.toHexString(a);
            second += (int)(Math.random() * 10) ^ a;
            ++a;
        }

        // The hex alphabet is never empty, so this loop does not end.
        while (true) {
            if (first.length() <= 0) {
                break;
            }
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);

        a = 0;
        while (a < encoded.length()) {
            baos.write(first.indexOf(encoded.charAt(a)) << 4 | first.indexOf(encoded.charAt(a + 1)));
            a += 2;
        }

        byte[] result = baos.toByteArray();
        int length = result.length;
        int keylen = second.length();
        int k;
        // The key repeats by index modulo its length: with keylen 17, byte 17 uses
        // second.charAt(0).
        for (k = 0; k < length; k++) {
            result[k] ^= second.charAt(k % keylen);
        }

        return new String(result);
    }

    public static int computeSeed() {
        return SeedConstants2.seedConstant ^ 0xFFFFFC16;
    }
}
